/*
 * Spacer row; bindData ignores its item, so the view stays exactly as its layout inflates it.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * 短视频详情页的占位view
 */
public final class SpacerViewHolder extends BaseDetailViewHolder {
    public SpacerViewHolder(View root) {
        super(root);
    }

    @Override
    public final void bindData(DetailItem item) { }
}
