/*
 * Forwards a click to onNiceClick on the owning bottom view's action listener, read at click time;
 * the clicked view itself is not passed on.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

final class BottomViewClickListenerWithView implements View.OnClickListener {
    final CinecismFeedItemBottomView bottomView;

    BottomViewClickListenerWithView(CinecismFeedItemBottomView cinecismFeedItemBottomView) {
        this.bottomView = cinecismFeedItemBottomView;
    }

    @Override
    public final void onClick(View view) {
        this.bottomView.bottomActionListener.onNiceClick();
    }
}
