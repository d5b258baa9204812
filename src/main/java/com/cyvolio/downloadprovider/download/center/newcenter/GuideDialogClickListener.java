/*
 * Handles the guide dialog's buttons. It reads the pager's current page (0 when there is no
 * pager), reports a close or "know" click under that page's step name, and always dismisses the
 * dialog.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class GuideDialogClickListener implements View.OnClickListener {
    final CenterGuideHelper guide;
    final CommonDialog dialog;

    GuideDialogClickListener(CenterGuideHelper guide, CommonDialog dialog) {
        this.guide = guide;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int currentItem = 0;
        if (dialog.viewPager != null) {
            currentItem = dialog.viewPager.getCurrentItem();
        }
        int id = v.getId();
        // The close id comes from the ad module's R class and the confirm id from the lite
        // module's; any other id is dismissed without a report.
        if (id != R.id.close_btn) {
            if (id == com.cyvolio.downloadprovider.lite.R.id.i_know_button) {
                DownloadReporter.reportGuideClick("know", CenterGuideHelper.getStepName(currentItem));
            }
        } else {
            DownloadReporter.reportGuideClick("close", CenterGuideHelper.getStepName(currentItem));
        }
        this.dialog.dismiss();
    }
}
