/*
 * Shows the BT sub-task count bar and its add button. bindData stores the item's task, which
 * AddSubTaskClickListener later reads on click. It then fetches the task's sub-tasks from
 * DownloadTaskManager and writes two counts into the detail_bt_sub_num_tip text: sub-tasks with
 * status 8, and the total.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class SubTaskNumBarViewHolder extends TaskDetailViewHolder {
    private Context context;
    /**
     * Replaced on every bindData and read by AddSubTaskClickListener when the button is clicked.
     */
    DownloadTaskInfo taskInfo;
    private TextView subNumButton;
    private TextView subNumText;

    /**
     * Private; instances come from create, which inflates the layout before calling this.
     */
    private SubTaskNumBarViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.subNumText = (TextView) itemView.findViewById(R.id.detail_bt_sub_num_tv);
        this.subNumButton = (TextView) itemView.findViewById(R.id.detail_bt_sub_num_btn);
        // Only the button takes clicks, not the whole bar.
        this.subNumButton.setOnClickListener(new AddSubTaskClickListener(this));
    }

    public static SubTaskNumBarViewHolder create(Context context, ViewGroup parent) {
        // attachToRoot is false, so the inflated view is returned without being added to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bt_detail_subtask_num_bar, parent, false);
        return new SubTaskNumBarViewHolder(context, view);
    }

    @Override
    public final void bindData(TaskDetailItem data, int position) {
        int size;
        int finishNum;
        long current = System.currentTimeMillis();
        this.taskInfo = data.taskInfo;
        // With no task bound, the text keeps its earlier value.
        if (this.taskInfo != null) {
            List<BTSubTaskInfo> list = DownloadTaskManager.getInstance().getSubTaskInfos(this.taskInfo.getTaskId());
            // A null or empty list gives 0 and 0. For example, 5 sub-tasks with 3 at status 8 give
            // finishNum 3 and size 5.
            if (list == null || list.size() <= 0) {
                size = 0;
                finishNum = 0;
            } else {
                size = list.size();
                finishNum = 0;
                for (BTSubTaskInfo subTaskInfo : list) {
                    if (subTaskInfo.mTaskStatus == 8) {
                        finishNum++;
                    }
                }
            }
            // Both counts go into the format resource as strings, finished count first.
            this.subNumText.setText(this.context.getResources().getString(R.string.detail_bt_sub_num_tip, String.valueOf(finishNum), String.valueOf(size)));
        }
        new StringBuilder(" DetailBtSubTaskNumBar bindData :  ").append(System.currentTimeMillis() - current);
    }
}
