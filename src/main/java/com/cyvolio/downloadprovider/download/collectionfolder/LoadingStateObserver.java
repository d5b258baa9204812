/*
 * Mirrors the view model's loading flag onto the activity's loading indicator. A null value counts
 * as false, so the indicator is hidden rather than left as it was.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class LoadingStateObserver implements Observer {
    final CollectionFolderDetailsActivity activity;

    LoadingStateObserver(CollectionFolderDetailsActivity collectionFolderDetailsActivity) {
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // android.arch.lifecycle.Observer
    public final void onChanged(@Nullable Object obj) {
        Boolean bool = (Boolean) obj;
        this.activity.showLoading(bool != null && bool.booleanValue());
    }
}
