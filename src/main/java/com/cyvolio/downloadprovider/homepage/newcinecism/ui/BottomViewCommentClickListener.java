/*
 * Forwards a click to onCommentClick on the owning bottom view's action listener, read at click
 * time; the clicked view itself is dropped.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

final class BottomViewCommentClickListener implements View.OnClickListener {
    final CinecismFeedItemBottomView bottomView;

    BottomViewCommentClickListener(CinecismFeedItemBottomView cinecismFeedItemBottomView) {
        this.bottomView = cinecismFeedItemBottomView;
    }

    @Override
    public final void onClick(View view) {
        this.bottomView.bottomActionListener.onCommentClick();
    }
}
