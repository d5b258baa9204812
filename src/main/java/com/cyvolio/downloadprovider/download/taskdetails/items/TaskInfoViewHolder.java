package com.cyvolio.downloadprovider.download.taskdetails.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The task's state and where its file is kept, with "open": a finished file opens in an app for
 * its type, a paused or failed task starts again.
 */
public class TaskInfoViewHolder extends TaskDetailViewHolder implements View.OnClickListener {
    private final TextView statusView;
    private final TextView pathView;
    private final TextView openButton;

    public static View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_task_detail_info, null);
    }

    public TaskInfoViewHolder(View itemView) {
        super(itemView);
        statusView = itemView.findViewById(R.id.task_info_status);
        pathView = itemView.findViewById(R.id.task_info_path);
        openButton = itemView.findViewById(R.id.task_info_open);
        openButton.setOnClickListener(this);
    }

    static String statusText(DownloadTaskInfo info) {
        switch (info.getTaskStatus()) {
            case 1:
                return "等待下载";
            case 2:
                return "正在下载";
            case 4:
                return "已暂停";
            case 8:
                return "下载完成";
            case 16:
                return "下载失败";
            default:
                return "";
        }
    }

    @Override
    public void bindData(TaskDetailItem data, int position) {
        setItem(data);
        DownloadTaskInfo info = data.taskInfo;
        if (info == null) {
            return;
        }
        statusView.setText(statusText(info));
        pathView.setText(TextUtils.isEmpty(info.mLocalFileName) ? "" : info.mLocalFileName);
        int status = info.getTaskStatus();
        openButton.setVisibility(status == 8 || status == 4 || status == 16 ? View.VISIBLE : View.GONE);
        openButton.setText(status == 8 ? "打开" : "继续下载");
    }

    @Override
    public void onClick(View v) {
        if (taskInfo == null || control == null) {
            return;
        }
        if (!control.openTask(taskInfo, "detail", "download_detail") && taskInfo.getTaskStatus() == 8) {
            XLToast.showToast("文件已不存在");
        }
    }
}
