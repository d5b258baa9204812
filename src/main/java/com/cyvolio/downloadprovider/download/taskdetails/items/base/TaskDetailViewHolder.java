package com.cyvolio.downloadprovider.download.taskdetails.items.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;

/**
 * A row view of the task details list; a row overrides bind (or bindData) to show its item.
 */
public abstract class TaskDetailViewHolder extends RecyclerView.ViewHolder {
    public TaskDetailAdapter adapter;
    public DownloadControl control;

    public TaskDetailViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bind(TaskDetailItem item, int position) {
        bindData(item, position);
    }

    public void bindData(TaskDetailItem item, int position) {
    }
}
