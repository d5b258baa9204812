/*
 * Shows the title of the recommended-videos section from an item whose data is a RecommendHeader.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.RecommendHeader;

/**
 * 推荐视频的标题
 */
public final class RecommendHeaderViewHolder extends BaseDetailViewHolder {
    protected final TextView titleText;
    protected final ShortMovieDetailAdapter.OnItemActionListener listener;
    protected RecommendHeader header;

    public RecommendHeaderViewHolder(View root, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(root);
        this.listener = listener;
        titleText = root.findViewById(R.id.tv_recommend_header);
    }

    @Override
    public final void bindData(DetailItem item) {
        // An item that is null, or whose data is not a RecommendHeader, throws
        // IllegalArgumentException, so only header items may be routed to this holder.
        if (item == null || !(item.data instanceof RecommendHeader)) {
            throw new IllegalArgumentException("itemData should be String type");
        }
        header = (RecommendHeader) item.data;

        titleText.setText(header.title);
    }
}
