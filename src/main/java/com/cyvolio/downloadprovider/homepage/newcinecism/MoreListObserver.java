/*
 * Adds a batch of items to the fragment's adapter. Before a successful load, feed-type entries are
 * removed first and the whole list is redrawn. Otherwise the items are appended and only the
 * inserted range is announced. The batch is then reported as shown either way.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.CinecismAdapter;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;

import java.util.Iterator;
import java.util.List;

final class MoreListObserver implements Observer {
    final CinecismFragment fragment;

    MoreListObserver(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        List<SortableItem> items = (List<SortableItem>) data;
        CinecismAdapter adapter = fragment.adapter;
        boolean replace = !fragment.loadSuccess;
        // With no adapter list nothing is inserted, but the batch is still reported below.
        if (adapter.items != null) {
            if (replace) {
                int limit = 3;
                // Remove the feed items if exist
                if (adapter.items.size() > limit) {
                    Iterator<SortableItem> iter = adapter.items.iterator();
                    while (iter.hasNext()) {
                        SortableItem item = iter.next();
                        if (CinecismAdapter.isFeedType(item.sortKey)) {
                            iter.remove();
                        }
                    }
                }
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            } else {
                int oldSize = adapter.items.size();
                adapter.items.addAll(items);
                // Example: 10 existing items and 5 new ones announce 5 insertions starting at
                // position 10.
                adapter.notifyItemRangeInserted(oldSize, adapter.items.size() - oldSize);
            }
        }
        fragment.reportFieldShow(items);
    }
}
