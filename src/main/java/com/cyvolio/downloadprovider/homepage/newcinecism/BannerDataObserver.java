/*
 * Inserts each value delivered by an observed data source into the fragment's adapter as a single
 * item.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;

final class BannerDataObserver implements Observer {
    final CinecismFragment fragment;

    BannerDataObserver(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        // A non-null value that is not a SortableItem makes this cast throw ClassCastException,
        // while null passes straight through to insertItem.
        SortableItem item = (SortableItem) data;
        fragment.adapter.insertItem(item);
    }
}
