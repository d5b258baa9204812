/*
 * Relays each banner SortableItem from a source LiveData into the view model's bannerLiveData. It
 * uses setValue, so onChanged must run on the main thread, where LiveData delivers to observers.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class BannerForwardObserver implements Observer<SortableItem> {
    final CinecismViewModel viewModel;

    BannerForwardObserver(CinecismViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(@Nullable SortableItem t) {
        this.viewModel.bannerLiveData.setValue(t);
    }
}
