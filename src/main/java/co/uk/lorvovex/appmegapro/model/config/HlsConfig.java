/*
 * Holds HLS stream settings as strings and nests the CDN choices in a LevelWrapper, whose own
 * toString is included here.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class HlsConfig {
    private String default_cdn, cdn, origin, separate_av, url;
    private LevelWrapper cdns;

    @Override
    public String toString()
    {
        return "ClassPojo [default_cdn = "+default_cdn+", cdns = "+cdns+", cdn = "+cdn+", origin = "+origin+", separate_av = "+separate_av+", url = "+url+"]";
    }
}
