/*
 * Contract for a queued ad report: a page type, a readiness test and the send.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.report;

public interface ADReportItem {
    int getType();

    boolean needsReport();

    void report();
}
