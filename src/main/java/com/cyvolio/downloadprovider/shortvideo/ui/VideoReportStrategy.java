package com.cyvolio.downloadprovider.shortvideo.ui;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

/**
 * How a feed video row reports what the user does with it; target is the list item the row shows.
 */
public class VideoReportStrategy {
    public Object target;

    /** The row's detail page was opened by a click on the row. */
    public void reportClick(BaseVideoInfo videoInfo, int position) {
    }

    /** The row started playing in the list. */
    public void reportPlay(BaseVideoInfo videoInfo, int position) {
    }
}
