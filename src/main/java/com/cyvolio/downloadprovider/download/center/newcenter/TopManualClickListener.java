package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/**
 * Handles taps on the top manual entry. Each tap is reported as "top_manual" first, and then the
 * fragment's handler receives both the fragment and the tapped view.
 */
final class TopManualClickListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    TopManualClickListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DownloadReporter.reportClick("top_manual", false);
        DLCenterActivityFragment.handleTopManualClick(fragment, v);
    }

}
