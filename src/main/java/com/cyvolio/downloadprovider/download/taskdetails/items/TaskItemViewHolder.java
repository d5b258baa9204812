package com.cyvolio.downloadprovider.download.taskdetails.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.SubTaskOwner;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * One file of a BT task (a BTSubTaskItem as the row's data): name, size and progress; a tap
 * hands the file to the page.
 */
public class TaskItemViewHolder extends TaskDetailViewHolder implements SubTaskOwner {
    private final TextView nameView;
    private final TextView infoView;
    private BTSubTaskItem subTaskItem;

    public static View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_task_detail_bt_file, parent, false);
    }

    public TaskItemViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.bt_sub_task_name);
        infoView = itemView.findViewById(R.id.bt_sub_task_info);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTaskItem != null) {
                    SubTaskOwner.select(TaskItemViewHolder.this, subTaskItem);
                }
            }
        });
    }

    @Override
    public Context getHostContext() {
        return itemView.getContext();
    }

    @Override
    public void bindData(TaskDetailItem data, int position) {
        setItem(data);
        subTaskItem = data.getData(BTSubTaskItem.class);
        if (subTaskItem == null) {
            return;
        }
        nameView.setText(subTaskItem.mTitle);
        String size = DownloadTimeFormatter.formatSize(subTaskItem.mFileSize);
        String state;
        if (subTaskItem.mTaskStatus == 8) {
            subTaskItem.checkFileMissing();
            state = subTaskItem.mIsFileMissing ? "文件已不存在" : "已完成";
        } else if (subTaskItem.mFileSize > 0) {
            state = (subTaskItem.mDownloadedSize * 100 / subTaskItem.mFileSize) + "%";
        } else {
            state = "等待下载";
        }
        infoView.setText(size + "  " + state);
    }
}
