/*
 * Wraps a single CdnOrigin under the level3 field, shown only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class LevelWrapper {
    private CdnOrigin level3;

    @Override
    public String toString()
    {
        return "ClassPojo [level3 = "+level3+"]";
    }
}
