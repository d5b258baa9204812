package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * A section title in the comment list (e.g. hot comments), the item's data.
 */
public class CommentTitleViewHolder extends BaseDetailViewHolder {
    final TextView titleView;
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    public CommentTitleViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(itemView);
        this.listener = listener;
        titleView = (TextView) itemView.findViewById(R.id.comment_header_title);
    }

    @Override
    public void bindData(DetailItem item) {
        titleView.setText(item != null && item.data != null ? item.data.toString()
                : itemView.getResources().getString(R.string.video2_comment_title));
    }
}
