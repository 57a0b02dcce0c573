/*
 * Holds viewer state as strings, such as login, watch-later, liked and progress. No getters exist,
 * so the values are read only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class UserInfo {
    private String id, progress, logged_in, watch_later, mod, liked, owner, account_type;

    @Override
    public String toString()
    {
        return "ClassPojo [id = "+id+", progress = "+progress+", logged_in = "+logged_in+", watch_later = "+watch_later+", mod = "+mod+", liked = "+liked+", owner = "+owner+", account_type = "+account_type+"]";
    }
}
