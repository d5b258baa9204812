package com.cyvolio.common.report;

/** Same reporter as StatReporter, under the name some callers use. */
public final class ReportDispatcher extends StatReporter {
    private ReportDispatcher() {
    }
}
