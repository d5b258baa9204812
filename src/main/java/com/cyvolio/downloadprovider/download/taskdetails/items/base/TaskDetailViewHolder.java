package com.cyvolio.downloadprovider.download.taskdetails.items.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.TaskDetailsHost;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * A row view of the task details list; a row overrides bind (or bindData) to show its item.
 */
public abstract class TaskDetailViewHolder extends RecyclerView.ViewHolder {
    public TaskDetailAdapter adapter;
    public DownloadControl control;
    public PlaybackInfo player;
    /** The page the row is on (its task, player and share state); null outside a details page. */
    public TaskDetailsHost host;
    /** The bound row and its task. */
    public TaskDetailItem item;
    public DownloadTaskInfo taskInfo;

    public TaskDetailViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setItem(TaskDetailItem item) {
        this.item = item;
        this.taskInfo = item != null ? item.taskInfo : null;
    }

    /** Rows that show a selection (edit mode) override this. */
    public void setItemSelected(boolean selected) {
        itemView.setSelected(selected);
    }

    public void bind(TaskDetailItem item, int position) {
        bindData(item, position);
    }

    public void bindData(TaskDetailItem item, int position) {
    }
}
