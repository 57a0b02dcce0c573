/*
 * Holds ten feature switches as strings, not booleans, so each keeps whatever text it was given.
 * toString is the only way they are read here.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class FeatureFlags {
    private String webp, flash_hls, preload_video, blurr, login,
            plays, increase_tap_area, dnt, cedexis, partials;

    @Override
    public String toString()
    {
        return "ClassPojo [webp = "+webp+", flash_hls = "+flash_hls+", preload_video = "+preload_video+", blurr = "+blurr+", login = "+login+", plays = "+plays+", increase_tap_area = "+increase_tap_area+", dnt = "+dnt+", cedexis = "+cedexis+", partials = "+partials+"]";
    }
}
