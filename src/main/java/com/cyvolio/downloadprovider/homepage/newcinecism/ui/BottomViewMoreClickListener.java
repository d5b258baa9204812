/*
 * Forwards a click to onFilmNameClick on the owning bottom view's action listener, read at click
 * time, passing the clicked view along unchanged.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

final class BottomViewMoreClickListener implements View.OnClickListener {
    final CinecismFeedItemBottomView bottomView;

    BottomViewMoreClickListener(CinecismFeedItemBottomView cinecismFeedItemBottomView) {
        this.bottomView = cinecismFeedItemBottomView;
    }

    @Override
    public final void onClick(View view) {
        this.bottomView.bottomActionListener.onFilmNameClick(view);
    }
}
