package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.model.PublishVideoFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.view.PublishVideoCardView;

/**
 * The published-video row of the publisher page, backed by a PublishVideoCardView.
 */
public final class PublishVideoCardItem implements PublishVideoItemView {
    public final View cardView;

    public PublishVideoCardItem(Context context) {
        this.cardView = new PublishVideoCardView(context);
    }

    @Override
    public final void bindFeed(int position, PublishVideoFeedInfo info) {
        ((PublishVideoCardView) this.cardView).bind(info);
    }

    @Override
    public final View getItemView() {
        return this.cardView;
    }

    @Override
    public final void setActionListener(CommentActionListener listener) {
        ((PublishVideoCardView) this.cardView).actionListener = listener;
    }
}
