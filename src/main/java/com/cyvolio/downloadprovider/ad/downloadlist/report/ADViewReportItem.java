/*
 * Report item that records an ad view against the given Android view, tagged with a page type and
 * a status string.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

public final class ADViewReportItem extends BaseADReportItem {
    private String status;
    private int type;
    private View view;

    public ADViewReportItem(AdItem2 ad, int type, String status, View view) {
        super(ad);
        this.type = type;
        this.status = status;
        this.view = view;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean needsReport() {
        // Status is compared as text and must not be null; only the exact string "1" makes this
        // false.
        return !this.status.equals("1");
    }

    @Override
    public final void report() {
        // With no ad, report does nothing.
        if (this.ad != null) {
            this.ad.reportView(this.view);
        }
    }
}
