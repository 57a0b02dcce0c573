package co.uk.lorvovex.appmegapro.model.config;

/**
 * One progressive entry of the player config: its quality label, such as "720p", and its file URL.
 */
public class VideoQuality {
    private String quality, url;

    public String getLabel() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
