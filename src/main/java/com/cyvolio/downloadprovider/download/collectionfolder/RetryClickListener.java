/*
 * Retry button handler for an empty result shown while offline. Like the reload handler, it calls
 * the activity's loadData again.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final DetailsResponseObserver observer;

    RetryClickListener(DetailsResponseObserver detailsResponseObserver) {
        this.observer = detailsResponseObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.observer.activity.loadData();
    }
}
