/*
 * Handles the back control in the download center. Each click is first reported as a "back" click,
 * and then the fragment's back-press handling runs, so the report always comes before navigation.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class BackClickListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    BackClickListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DownloadReporter.reportClick("back", false);
        DLCenterActivityFragment.handleBackPressed(fragment);
    }
}
