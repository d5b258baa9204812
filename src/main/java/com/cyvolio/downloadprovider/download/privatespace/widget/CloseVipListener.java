/*
 * Click handler for the bar's close control: it records a "close" statistic and then hides the bar
 * with GONE (8), so the bar stops taking layout space.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceStatistics;

final class CloseVipListener implements View.OnClickListener {
    final PrivateSpaceOpenVipBar bar;

    CloseVipListener(PrivateSpaceOpenVipBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        PrivateSpaceStatistics.reportOpenVipBarClick("close");
        this.bar.setVisibility(8);
    }
}
