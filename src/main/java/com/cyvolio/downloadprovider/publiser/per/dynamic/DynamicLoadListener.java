/*
 * Receives the result of a dynamic list fetch and stores it in the DynamicManager singleton.
 * Listeners are notified, and a cancel request is sent for the first item's msgId. The refresh
 * date is then stamped.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.cyvolio.downloadprovider.publiser.per.dynamic.request.CancelDynamicRequest;
import com.cyvolio.downloadprovider.publiser.per.dynamic.request.DynamicListRequest;

import java.util.Date;
import java.util.List;

final class DynamicLoadListener implements DynamicListRequest.DynamicListCallback {
    final DynamicManager owner;

    DynamicLoadListener(DynamicManager manager) {
        owner = manager;
    }

    @Override
    public final void onResult(int errorCode, List<ItemData> data) {
        // On success with an empty list, nothing is added, listeners get null and no cancel is
        // sent.
        if (errorCode == 0 && data != null){
            // addAll appends rather than replaces; DynamicManager.refresh clears the list before
            // each fetch.
            owner.dynamics.addAll(data);
            owner.notifyListeners();
            ItemData item = owner.dynamics.isEmpty() ? null : owner.dynamics.get(0);
            if (item != null) {
                new CancelDynamicRequest().cancel(item.msgId);
            }
            owner.lastRefreshDate =
                    DynamicManager.formatDate(new Date());
        }
        // Reset on every outcome, including errors, so a later refresh can start a new fetch.
        owner.loading = false;
    }
}
