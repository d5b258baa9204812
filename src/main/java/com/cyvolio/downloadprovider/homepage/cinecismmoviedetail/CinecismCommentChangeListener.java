/*
 * Listener contract for comment changes; CinecismCommentUpdateDispatcher calls onCommentUpdated on
 * each registered listener with position, counts, gcid and action type.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;

public interface CinecismCommentChangeListener {

    void onCommentChanged(int type, CinecismCommentData data);

    void onCommentUpdated(int position, int shortCount, int longCount, String gcid, String actionType);
}
