/*
 * Relays each SortableItem from its source into the view model's hotLiveData, using setValue on
 * the main thread.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class FeedForwardObserver implements Observer<SortableItem> {
    final CinecismViewModel viewModel;

    FeedForwardObserver(CinecismViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(@Nullable SortableItem t) {
        this.viewModel.hotLiveData.setValue(t);
    }
}
