package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.view.View;

/**
 * The featured-comment badge was clicked: opens its introduction page.
 */
final class GodCommentIconClickListener implements View.OnClickListener {
    final GodCommentItemView view;

    GodCommentIconClickListener(GodCommentItemView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        GodCommentItemView.openIntroduction(view);
    }
}
