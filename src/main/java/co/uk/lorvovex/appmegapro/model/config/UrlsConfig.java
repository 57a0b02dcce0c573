/*
 * Holds fourteen URL strings with no getters. toString is the only reader and prints every field,
 * so a missing URL appears as "null".
 */
package co.uk.lorvovex.appmegapro.model.config;

public class UrlsConfig {
    private String moog, js, chromeless_js, zeroclip_js, chromeless_css, moog_js,
            zeroclip_swf, vuid_js, proxy, flideo, blurr, cedexis, css, comscore_js;

    @Override
    public String toString()
    {
        return "ClassPojo [moog = "+moog+", js = "+js+", chromeless_js = "+chromeless_js+", zeroclip_js = "+zeroclip_js+", "
                +"chromeless_css = "+chromeless_css+", moog_js = "+moog_js+", zeroclip_swf = "+zeroclip_swf+", vuid_js = "+vuid_js+", "
                +"proxy = "+proxy+", flideo = "+flideo+", blurr = "+blurr+", cedexis = "+cedexis+", css = "+css+", comscore_js = "+comscore_js+"]";
    }
}
