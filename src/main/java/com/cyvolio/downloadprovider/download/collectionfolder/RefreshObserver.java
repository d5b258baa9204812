/*
 * Observer that ignores the emitted value and calls the activity's refresh on every change, so any
 * posted value, even null, triggers a refresh.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class RefreshObserver implements Observer<Object> {
    final CollectionFolderDetailsActivity activity;

    RefreshObserver(CollectionFolderDetailsActivity collectionFolderDetailsActivity) {
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // android.arch.lifecycle.Observer
    public final void onChanged(@Nullable Object obj) {
        this.activity.refresh();
    }
}
