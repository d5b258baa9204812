/*
 * Error-view button handler for load errors other than 200 and 4003. It calls the activity's
 * loadData again through the observer that installed it.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final DetailsResponseObserver observer;

    ReloadClickListener(DetailsResponseObserver detailsResponseObserver) {
        this.observer = detailsResponseObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.observer.activity.loadData();
    }
}
