/*
 * Groups an array of progressive video qualities with an HLS config. Only the array has a getter.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class FilesConfig {
    private VideoQuality[] progressive;
    private HlsConfig hls;

    public VideoQuality[] getProgressive ()
    {
        return progressive;
    }

    @Override
    public String toString()
    {
        // Joining an array into the string prints its type and identity hash, not its elements.
        return "ClassPojo [progressive = "+progressive+", hls = "+hls+"]";
    }
}
