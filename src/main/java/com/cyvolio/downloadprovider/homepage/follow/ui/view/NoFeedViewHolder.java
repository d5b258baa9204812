/*
 * Placeholder row for a follow feed with no content: it inflates a fixed layout without attaching
 * it to the parent, and bind ignores its data because nothing in the row changes.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;

public final class NoFeedViewHolder extends ViewHolder {
    public NoFeedViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.following_no_feed_item, viewGroup, false));
    }

    @Override
    public final void bind(BindData bindData) {
    }
}
