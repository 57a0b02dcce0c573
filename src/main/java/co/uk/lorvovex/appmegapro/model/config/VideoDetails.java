/*
 * Describes one video: its dimensions, duration, privacy and HD options as strings, with nested
 * thumbnail, owner and rating objects. getTitle is the only accessor, so everything else is
 * visible only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class VideoDetails {
    private String allow_hd, fps, width, privacy, hd, embed_permission, 
            url, id, duration, title, height, default_to_hd, share_url, embed_code;
    private ThumbsConfig thumbs;
    private OwnerInfo owner;
    private RatingInfo rating;

    @Override
    public String toString()
    {
        return "ClassPojo [thumbs = "+thumbs+", allow_hd = "+allow_hd+", fps = "+fps+", width = " +
                ""+width+", privacy = "+privacy+", hd = "+hd+", embed_permission = "+embed_permission
                +", url = "+url+", id = "+id+", duration = "+duration+", title = "+title+", height " +
                "= "+height+", default_to_hd = "+default_to_hd+", share_url = "+share_url+", owner = " +
                ""+owner+", rating = "+rating+", embed_code = "+embed_code+"]";
    }

    /**
     * Returns null when the reply carried no title, since nothing here supplies a default.
     */
    public String getTitle() {
        return title;
    }

}
