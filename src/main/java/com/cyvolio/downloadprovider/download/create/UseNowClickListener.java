/*
 * Handles the "use now" control of the trial dialog. It reports the click with fromPage, then
 * starts the trial for taskId right away if the user is logged in. Otherwise it forces a login and
 * leaves UseNowLoginCallback to start the trial.
 */
package com.cyvolio.downloadprovider.download.create;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class UseNowClickListener implements View.OnClickListener {
    final ThunderTaskActivity activity;
    final String fromPage;
    final long taskId;

    UseNowClickListener(ThunderTaskActivity activity, String fromPage, long taskId) {
        this.activity = activity;
        this.fromPage = fromPage;
        this.taskId = taskId;
    }

    @Override
    public final void onClick(View v) {
        DownloadReporter.reportTrialDialogClick(this.fromPage, "useNow");
        if (LoginHelper.isLogged()) {
            this.activity.startTrial(this.taskId);
        } else {
            // The callback keeps this listener so it can read activity and taskId after login.
            LoginHelper.getInstance().login(this.activity, new UseNowLoginCallback(this), LoginFrom.FORCE_LOGIN, null);
        }
    }
}
