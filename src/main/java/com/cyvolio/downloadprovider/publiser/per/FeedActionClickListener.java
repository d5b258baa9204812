/*
 * Forwards a click on a feed item view to that view's action listener, passing the fixed action
 * code 2 and the view's feed data.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class FeedActionClickListener implements View.OnClickListener {
    final FeedItemView feedItemView;

    FeedActionClickListener(FeedItemView feedItemView) {
        this.feedItemView = feedItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With no listener set, the click is dropped without any effect.
        if (this.feedItemView.actionListener != null) {
            this.feedItemView.actionListener.onAction(2, this.feedItemView.feedData);
        }
    }
}
