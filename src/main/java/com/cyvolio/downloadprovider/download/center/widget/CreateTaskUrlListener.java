/*
 * Link option of CreateTaskDialog: reports a "newtask" click, starts CreateUrlTaskActivity from
 * the dialog's context and dismisses the dialog.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Intent;
import android.view.View;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.download.create.CreateUrlTaskActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CreateTaskUrlListener implements View.OnClickListener {
    final CreateTaskDialog dialog;

    CreateTaskUrlListener(CreateTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportCreateTaskClick("newtask", "downloadlist");
        Intent intent = new XLIntent();
        intent.setClass(this.dialog.getContext(), CreateUrlTaskActivity.class);
        // Unlike the torrent listener, no origin or path extras are added to this intent.
        this.dialog.getContext().startActivity(intent);
        this.dialog.dismiss();
    }
}
