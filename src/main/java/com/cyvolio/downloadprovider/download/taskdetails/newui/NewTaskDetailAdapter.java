package com.cyvolio.downloadprovider.download.taskdetails.newui;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.SubTaskMoreViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.itemview.SubTaskNumBarViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the details page above the comments: the header, the task's info and, for a BT
 * task, the finished count, its files and a row that shows all files or only the first few.
 */
public class NewTaskDetailAdapter extends TaskDetailAdapter {
    static final int TYPE_TASK_INFO = 3;
    static final int TYPE_HEADER = 5;
    static final int TYPE_SUB_TASK = 7;
    static final int TYPE_SUB_TASK_NUM_BAR = 8;
    static final int TYPE_SUB_TASK_MORE = 9;
    /** Files of a BT task shown while its list is folded. */
    static final int FOLDED_SUB_TASK_COUNT = 3;

    private DownloadTaskInfo taskInfo;
    private final List<BTSubTaskItem> subTasks = new ArrayList<>();
    /** True while every file is shown (the more row then offers to fold). */
    private boolean showAllSubTasks;

    public NewTaskDetailAdapter(Context context) {
        super(context);
    }

    /** The task shown and its BT files (empty for other tasks); the rows are rebuilt. */
    public final void setTask(DownloadTaskInfo taskInfo, List<BTSubTaskItem> subTaskItems) {
        this.taskInfo = taskInfo;
        this.subTasks.clear();
        if (subTaskItems != null) {
            this.subTasks.addAll(subTaskItems);
        }
        notifyDataChanged();
    }

    /** value: the more row's new state; true shows every file, false only the first few. */
    public final void setFolded(boolean value) {
        this.showAllSubTasks = value;
    }

    /** Rebuilds the rows from the task, its files and the fold state. */
    public final void notifyDataChanged() {
        List<TaskDetailItem> items = new ArrayList<>();
        if (taskInfo != null) {
            long id = taskInfo.getTaskId();
            items.add(new TaskDetailItem(TYPE_HEADER, taskInfo, null, id));
            items.add(new TaskDetailItem(TYPE_TASK_INFO, taskInfo, null, id));
            if (DownloadTaskUtil.isBtTask((TaskInfo) taskInfo) && !subTasks.isEmpty()) {
                items.add(new TaskDetailItem(TYPE_SUB_TASK_NUM_BAR, taskInfo, null, id));
                int shown = showAllSubTasks ? subTasks.size() : Math.min(FOLDED_SUB_TASK_COUNT, subTasks.size());
                for (int i = 0; i < shown; i++) {
                    BTSubTaskItem subTask = subTasks.get(i);
                    items.add(new TaskDetailItem(TYPE_SUB_TASK, taskInfo, subTask, subTask.mTaskId));
                }
                if (subTasks.size() > FOLDED_SUB_TASK_COUNT) {
                    TaskDetailItem more = new TaskDetailItem(TYPE_SUB_TASK_MORE, taskInfo, null, id);
                    more.extra = showAllSubTasks;
                    items.add(more);
                }
            }
        }
        setItems(items, null);
    }

    @Override
    public TaskDetailViewHolder createItemView(ViewGroup parent, int viewType) {
        TaskDetailViewHolder holder;
        if (viewType == TYPE_SUB_TASK_NUM_BAR) {
            holder = SubTaskNumBarViewHolder.create(context, parent);
        } else if (viewType == TYPE_SUB_TASK_MORE) {
            holder = new SubTaskMoreViewHolder(SubTaskMoreViewHolder.createView(context, parent));
        } else {
            return super.createItemView(parent, viewType);
        }
        holder.control = this.control;
        holder.player = this.player;
        holder.host = this.host;
        holder.adapter = this;
        return holder;
    }
}
