/*
 * Handles ad feedback values by removing the item they carry from the fragment through removeItem.
 * A null value is skipped, so clearing the source removes nothing from the list.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.ad.home.model.HomeAdFeedback;

final class AdObserver implements Observer {

    final HomeChoicenessFragment fragment;

    AdObserver(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object object) {
        HomeAdFeedback adFeedback = (HomeAdFeedback) object;
        if (adFeedback == null) {
            return;
        }

        this.fragment.removeItem(adFeedback.item);
    }
}
