/*
 * Forwards a click to onHeadClick on the owning bottom view's action listener, read at click time,
 * handing the clicked view through unchanged to the receiver.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

final class BottomViewPublisherClickListener implements View.OnClickListener {
    final CinecismFeedItemBottomView bottomView;

    BottomViewPublisherClickListener(CinecismFeedItemBottomView cinecismFeedItemBottomView) {
        this.bottomView = cinecismFeedItemBottomView;
    }

    @Override
    public final void onClick(View view) {
        this.bottomView.bottomActionListener.onHeadClick(view);
    }
}
