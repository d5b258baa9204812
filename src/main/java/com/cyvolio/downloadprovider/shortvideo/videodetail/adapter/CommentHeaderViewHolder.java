package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * The head of the comment list: "Comments" with their count (the item's data).
 */
public class CommentHeaderViewHolder extends BaseDetailViewHolder {
    final TextView titleView;

    public CommentHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.comment_header_title);
    }

    @Override
    public void bindData(DetailItem item) {
        long count = item != null && item.data instanceof Number ? ((Number) item.data).longValue() : 0;
        titleView.setText(count > 0
                ? itemView.getResources().getString(R.string.video2_comment_count, count)
                : itemView.getResources().getString(R.string.video2_comment_title));
    }
}
