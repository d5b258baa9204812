/*
 * Shows the "more recommendations" entry. bindData sets its label from a String item, and clicks
 * go through RecommendMoreClickListener to the adapter's listener.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * 推荐视频的“更多”入口
 */
public final class RecommendMoreViewHolder extends BaseDetailViewHolder {
    final ShortMovieDetailAdapter.OnItemActionListener listener;
    final TextView moreText;
    private String title;

    public RecommendMoreViewHolder(View root, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(root);
        this.listener = listener;
        moreText = root.findViewById(R.id.tv_more_recommend);
        moreText.setOnClickListener(new RecommendMoreClickListener(this));
    }

    @Override
    public final void bindData(DetailItem item) {
        // Only items whose data is a String are accepted; a null item or any other data type
        // throws IllegalArgumentException.
        if (item == null || !(item.data instanceof String)) {
            throw new IllegalArgumentException("itemData should be String type");
        }
        title = (String) item.data;
        moreText.setText(title);
    }
}
