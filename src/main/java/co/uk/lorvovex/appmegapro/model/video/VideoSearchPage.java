/*
 * One page of search results. Only the VideoEntry list is exposed, and it may be null.
 */
package co.uk.lorvovex.appmegapro.model.video;

import java.util.List;

public class VideoSearchPage {
    private int page, limit, total;
    private boolean has_more, explicit;
    private List<VideoEntry> list;

    public List<VideoEntry> getList() {
        return list;
    }
}
