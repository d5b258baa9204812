package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

import com.cyvolio.downloadprovider.interaction.like.ActionManager;

/**
 * Listens for likes of film reviews only while the card is on screen.
 */
final class BottomBarAttachListener implements View.OnAttachStateChangeListener {
    final CinecismFeedViewHolder viewHolder;

    BottomBarAttachListener(CinecismFeedViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        ActionManager.getInstance().addListener(8, this.viewHolder.likeListener);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ActionManager.getInstance().removeListener(8, this.viewHolder.likeListener);
    }
}
