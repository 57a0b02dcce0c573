/*
 * Holds one video's title, thumbnail and H.264 stream URLs at several quality levels. Every stream
 * getter turns null into "", so callers should test isEmpty() rather than null to find a missing
 * level.
 */
package co.uk.lorvovex.appmegapro.model.video;

public class VideoStreams {
    private String title, thumbnail_240_url, stream_h264_url, stream_h264_ld_url;
    private String stream_h264_hq_url, stream_h264_hd_url, stream_h264_hd1080_url;

    public String getStreamH264Url() {
        return stream_h264_url == null ? "" : stream_h264_url;
    }

    public String getStreamH264LdUrl() {
        return stream_h264_ld_url == null ? "" : stream_h264_ld_url;
    }

    public String getStreamH264HqUrl() {
        return stream_h264_hq_url == null ? "" : stream_h264_hq_url;
    }

    public String getStreamH264HdUrl() {
        return stream_h264_hd_url == null ? "" : stream_h264_hd_url;
    }

    public String getStreamH264Hd1080Url() {
        // For example, a reply without stream_h264_hd1080_url makes this getter return "".
        return stream_h264_hd1080_url == null ? "" : stream_h264_hd1080_url;
    }
}
