package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.common.commonview.dialog.CommonCheckBoxDialog;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;

/**
 * Confirms deleting the selected tasks, telling how many are finished and unfinished and how much
 * has been downloaded. The check box (shown while finished tasks are among them) asks whether the
 * downloaded files go too. Left button cancels, right button confirms.
 */
public class DeleteTasksDialog extends CommonCheckBoxDialog {
    public DialogInterface.OnClickListener onConfirmListener;
    public DialogInterface.OnClickListener onCancelListener;

    public DeleteTasksDialog(Context context, int finishedCount, int unfinishedCount, long downloadedSize) {
        super(context, "取消", "删除");
        titleView.setText("删除任务");
        StringBuilder content = new StringBuilder("确定删除所选的" + (finishedCount + unfinishedCount) + "个任务吗？");
        if (unfinishedCount > 0) {
            content.append("其中").append(unfinishedCount).append("个未完成");
        }
        if (downloadedSize > 0) {
            content.append("（已下载").append(DownloadTimeFormatter.formatSize(downloadedSize)).append("）");
        }
        setContentText(content.toString());
        setCheckBoxText("同时删除文件");
    }

    public void setCheckBoxText(String text) {
        setCheckText(text);
    }

    @Override
    public void show() {
        leftListener = onCancelListener;
        rightListener = onConfirmListener;
        super.show();
    }
}
