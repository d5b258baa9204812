/*
 * Registers the view holder's like listener with the shared ActionManager under action type 8 only
 * while the observed view is attached to a window.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

import com.cyvolio.downloadprovider.interaction.like.ActionManager;

final class FeedAttachStateListener implements View.OnAttachStateChangeListener {
    final CinecismFeedViewHolder viewHolder;

    FeedAttachStateListener(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.viewHolder = cinecismFeedViewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        ActionManager.getInstance().addListener(8, this.viewHolder.likeListener);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Unregistering under the same key stops updates reaching detached views.
        ActionManager.getInstance().removeListener(8, this.viewHolder.likeListener);
    }
}
