/*
 * Holds the player and js build strings, exposed only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class PlayerConfig {
    private String player, js;

    @Override
    public String toString()
    {
        return "ClassPojo [player = "+player+", js = "+js+"]";
    }
}
