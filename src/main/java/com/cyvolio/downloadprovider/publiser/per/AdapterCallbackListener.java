/*
 * Relays change notifications for a dynamic item from DynamicManager to the owning
 * HistoryDynamicItemFragment through its static handleDynamicChanged helper. Notifications that
 * arrive after the fragment's destroyed flag is set are dropped rather than handled.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.publiser.per.dynamic.DynamicManager;
import com.cyvolio.downloadprovider.publiser.per.dynamic.ItemData;

final class AdapterCallbackListener implements DynamicManager.DynamicListener {
    final HistoryDynamicItemFragment fragment;

    AdapterCallbackListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onDynamicChanged(ItemData itemData) {
        if (!this.fragment.destroyed) {
            HistoryDynamicItemFragment.handleDynamicChanged(this.fragment, itemData);
        }
    }
}
