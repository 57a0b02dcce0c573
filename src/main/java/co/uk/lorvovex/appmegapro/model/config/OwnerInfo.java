/*
 * Holds an owner's id, name, URL, account type and two image links as strings, read only through
 * toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class OwnerInfo {
    private String id, img, img_2x, name, url, account_type;

    @Override
    public String toString()
    {
        return "ClassPojo [id = "+id+", img_2x = "+img_2x+", name = "+name+", img = "+img+", url = "+url+", account_type = "+account_type+"]";
    }
}
