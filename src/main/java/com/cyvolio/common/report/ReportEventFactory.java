package com.cyvolio.common.report;

/** Same factory as StatEventFactory, under the name some callers use. */
public final class ReportEventFactory extends StatEventFactory {
    private ReportEventFactory() {
    }
}
