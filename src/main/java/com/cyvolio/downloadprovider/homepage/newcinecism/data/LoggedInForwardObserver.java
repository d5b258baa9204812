/*
 * Relays circle SortableItems to the view model's circleLiveData. The config flag is read on every
 * change, so turning it off stops later updates but leaves the last forwarded value in place.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.config.AppConfig;

final class LoggedInForwardObserver implements Observer<SortableItem> {
    final CinecismViewModel viewModel;

    LoggedInForwardObserver(CinecismViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(@Nullable SortableItem t) {
        // the circle section is only forwarded when the config enables it
        if (AppConfig.getInstance().config.isCircleEnabled()) {
            this.viewModel.circleLiveData.setValue(t);
        }
    }
}
