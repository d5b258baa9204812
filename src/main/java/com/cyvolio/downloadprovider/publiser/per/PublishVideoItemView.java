/*
 * Contract for a video card that PublishVideoViewHolder wraps: it supplies the root view, takes
 * the action listener once at construction, and binds a feed together with its adapter position.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.model.PublishVideoFeedInfo;

public interface PublishVideoItemView {
    void bindFeed(int i, PublishVideoFeedInfo publishVideoFeedInfo);

    View getItemView();

    void setActionListener(CommentActionListener commentActionListener);
}
