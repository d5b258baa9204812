package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/**
 * Handles taps on the top activity entry. Each tap is reported as "top_act" and then handed to the
 * fragment's static handler.
 */
final class TopActClickListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    TopActClickListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DownloadReporter.reportClick("top_act", false);
        DLCenterActivityFragment.handleTopActClick(fragment);
    }

}
