/*
 * Stores a CDN origin name and URL, readable only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class CdnOrigin {
    private String origin, url;

    @Override
    public String toString() {
        return "ClassPojo [origin = " + origin + ", url = " + url + "]";
    }
}
