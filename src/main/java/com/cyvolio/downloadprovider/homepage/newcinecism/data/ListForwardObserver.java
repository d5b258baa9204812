package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Relays each feed list from its source LiveData into the view model's feedLiveData; a null list
 * is passed on unchanged.
 */
final class ListForwardObserver implements Observer<List<SortableItem>> {
    final CinecismViewModel viewModel;

    ListForwardObserver(CinecismViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(@Nullable List<SortableItem> feedList) {
        List t = feedList;
        this.viewModel.feedLiveData.setValue(t);
    }
}
