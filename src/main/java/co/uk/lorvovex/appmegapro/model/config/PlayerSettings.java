/*
 * Holds captions, quality, volume, hd and scaling values as strings, readable here only through
 * toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class PlayerSettings {
    private String captions, quality, volume, hd, scaling;

    @Override
    public String toString()
    {
        return "ClassPojo [captions = "+captions+", quality = "+quality+", volume = "+volume+", hd = "+hd+", scaling = "+scaling+"]";
    }
}
