/*
 * Empty row that paints its root white once in the constructor and ignores every item in bindData,
 * so binding never changes it.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.graphics.Color;
import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * 占位用的空View
 */
public final class WhiteBackgroundViewHolder extends BaseDetailViewHolder {
    public WhiteBackgroundViewHolder(View root) {
        super(root);
        root.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void bindData(DetailItem item) { }
}
