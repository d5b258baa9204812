/*
 * Placeholder row that binds nothing; bindData ignores its item, so the view keeps the look of its
 * inflated layout.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * 短视频详情页的占位view
 */
public final class PlaceholderViewHolder extends BaseDetailViewHolder {
    public PlaceholderViewHolder(View root) {
        super(root);
    }

    @Override
    public final void bindData(DetailItem item) { }
}
