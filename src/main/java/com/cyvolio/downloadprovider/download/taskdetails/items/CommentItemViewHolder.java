package com.cyvolio.downloadprovider.download.taskdetails.items;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * A comment row of the details list: the row of the comment adapter, bound with the DetailItem
 * the detail row carries.
 */
public class CommentItemViewHolder extends TaskDetailViewHolder {
    final RecyclerView.ViewHolder detailHolder;

    public CommentItemViewHolder(RecyclerView.ViewHolder detailHolder) {
        super(detailHolder.itemView);
        this.detailHolder = detailHolder;
    }

    @Override
    public void bindData(TaskDetailItem data, int position) {
        setItem(data);
        DetailItem detailItem = data.getData(DetailItem.class);
        if (detailItem != null && detailHolder instanceof BaseDetailViewHolder) {
            ((BaseDetailViewHolder) detailHolder).bindData(detailItem);
        }
    }
}
