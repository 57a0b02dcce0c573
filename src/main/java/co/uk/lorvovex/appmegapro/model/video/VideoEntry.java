/*
 * One item of a video search result, holding an id, title, owner, a 240 thumbnail URL and a
 * duration. The channel is stored but has no getter.
 */
package co.uk.lorvovex.appmegapro.model.video;

public class VideoEntry {
    private String id, title, owner, thumbnail_240_url, channel;
    /**
     * Duration is an int, so a missing value reads as 0 rather than null.
     */
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOwner() {
        return owner;
    }

    public String getThumbnail240Url() {
        return thumbnail_240_url;
    }

    public int getDuration() {
        return duration;
    }
}
