/*
 * Handles the guide dialog's search button: it reports a "search" click for the current step (page
 * 0 without a pager), dismisses the dialog, then opens search with the "dl_center" source.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.app.Activity;
import android.view.View;

import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.search.util.SearchNavigator;

final class GuideSearchClickListener implements View.OnClickListener {
    final CenterGuideHelper guide;
    final CommonDialog dialog;

    GuideSearchClickListener(CenterGuideHelper guide, CommonDialog dialog) {
        this.guide = guide;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportGuideClick("search", CenterGuideHelper.getStepName(this.dialog.viewPager != null ? this.dialog.viewPager.getCurrentItem() : 0));
        this.dialog.dismiss();
        // The cast requires the helper's context to be an Activity.
        SearchNavigator.startSearchWithAnimation((Activity) this.guide.context, "dl_center");
    }
}
