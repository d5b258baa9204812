/*
 * Handles the dialog's settings link: it opens TaskSettingActivity with the dialog's context and
 * source "dialog", reports the click, then dismisses; unlike the buttons, it runs no caller
 * listener.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

final class SettingClickListener implements View.OnClickListener {
    final PlayableDialogHelper dialog;

    SettingClickListener(PlayableDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TaskSettingActivity.start(dialog.context, "dialog");
        DownloadReporter.reportNetworkDialogClick("bxbb", "goto_setting");
        dialog.dismiss();
    }
}
