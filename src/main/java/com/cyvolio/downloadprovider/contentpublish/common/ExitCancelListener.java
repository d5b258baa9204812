/*
 * Handles the exit dialog's positive button: it records a "no" exit click for the page and
 * dismisses the dialog, so the activity stays open.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

    final ContentPublishBaseActivity activity;

    /**
     * 取消退出时候的对话框监听器
     *
     * @param editActivity 编辑界面 activity
     */
    ExitCancelListener(ContentPublishBaseActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PublishStatReporter.reportExitPopClick(activity.getPageTag(), "edit", "no");
        dialog.dismiss();
    }

}
