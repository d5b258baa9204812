package com.cyvolio.downloadprovider.download.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * Asks for a new name for a task or a BT sub task. A task is renamed with its file; a sub task's
 * name is checked against its siblings by the listener first.
 */
public class RenameDialog {

    /** The sub task side of the rename. */
    public interface RenameListener {
        boolean isNameDuplicated(BTSubTaskInfo subTaskInfo, String name);

        void onRenamed(BTSubTaskInfo subTaskInfo);
    }

    private final Context context;
    private final TaskInfo taskInfo;
    private final BTSubTaskInfo subTaskInfo;
    private final RenameListener listener;

    public RenameDialog(Context context, TaskInfo taskInfo) {
        this.context = context;
        this.taskInfo = taskInfo;
        this.subTaskInfo = null;
        this.listener = null;
    }

    public RenameDialog(Context context, BTSubTaskInfo subTaskInfo, RenameListener listener) {
        this.context = context;
        this.taskInfo = null;
        this.subTaskInfo = subTaskInfo;
        this.listener = listener;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(subTaskInfo != null ? subTaskInfo.mTitle : taskInfo != null ? taskInfo.mTitle : "");
        new AlertDialog.Builder(context)
                .setTitle("重命名")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rename(input.getText().toString().trim());
                    }
                })
                .show();
    }

    /** Renames to the name; false (with a toast) when the name is empty, taken or not possible. */
    public boolean rename(String name) {
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            XLToast.showToast("名称不能为空或含有“/”");
            return false;
        }
        if (subTaskInfo != null) {
            if (listener != null && listener.isNameDuplicated(subTaskInfo, name)) {
                XLToast.showToast("已有同名文件");
                return false;
            }
            subTaskInfo.mTitle = name;
            if (listener != null) {
                listener.onRenamed(subTaskInfo);
            }
            return true;
        }
        if (taskInfo == null) {
            return false;
        }
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        if (!manager.taskScheduler.getTaskManager().getDownloadManager().rename(taskInfo.getTaskId(), name)) {
            XLToast.showToast("重命名失败");
            return false;
        }
        taskInfo.mTitle = name;
        manager.taskScheduler.getTaskManager().refreshTasks();
        return true;
    }
}
