/*
 * Applies a newly loaded first page of publish items after a website is published. It updates the
 * total count and notifies its listener, hides the blank and empty views once the count is
 * positive, and inserts the new items near the top of the adapter.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;

import java.util.List;

final class PublishLoadCallback implements PaymentBaseItem.PaymentResultCallback {
    final WebsitePublishSuccessReceiver receiver;

    PublishLoadCallback(WebsitePublishSuccessReceiver websitePublishSuccessReceiver) {
        this.receiver = websitePublishSuccessReceiver;
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        Integer count = (Integer) obj;
        List list = (List) obj2;
        this.receiver.fragment.totalCount = count;
        this.receiver.fragment.countListener.onCountUpdated(count);
        if (count.intValue() > 0) {
            this.receiver.fragment.blankView.hide();
            this.receiver.fragment.emptyView.setVisibility(8);
        }
        List items;
        // When a cursor is already set, mergeNewItems combines the page with the adapter's current
        // items. Otherwise the page is converted as it is, and the cursor is taken from its last
        // item.
        if (this.receiver.fragment.cursor > 0L) {
            items = HistoryPublishItemFragment.mergeNewItems(this.receiver.fragment, list, this.receiver.fragment.adapter.items);
        } else {
            items = HistoryPublishItemFragment.toPersonalItems(this.receiver.fragment, list);
            // An empty list leaves the cursor unset.
            if (!list.isEmpty()) {
                this.receiver.fragment.cursor = ((PersonalFeedInfo) list.get(list.size() - 1)).getCursor();
            }
        }
        if (items != null && !items.isEmpty()) {
            // When the first resulting item has view type 100, insertion starts at position 1 so
            // the row at position 0 stays first. Otherwise the items go in at position 0.
            if (((PersonalItem) items.get(0)).viewType != 100) {
                this.receiver.fragment.adapter.addItems(0, items);
            } else {
                this.receiver.fragment.adapter.addItems(1, items);
            }
        }
    }

    @Override
    public final void onFailure(String str) {
    }
}
