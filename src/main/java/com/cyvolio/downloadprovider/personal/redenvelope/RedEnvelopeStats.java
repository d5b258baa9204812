/*
 * Forwards stat events to StatReporter and tallies red envelope items into three buckets.
 */
package com.cyvolio.downloadprovider.personal.redenvelope;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.model.RedEnvelopeItem;

public final class RedEnvelopeStats {

    /**
     * Running tally across countRecord calls; every bucket starts at zero, and the byte
     * constructor only delegates.
     */
    public static final class RedEnvelopeCounter {
        private int completedCount;
        private int otherCount;
        private int typeTwoCount;

        private RedEnvelopeCounter() {
            this.completedCount = 0;
            this.typeTwoCount = 0;
            this.otherCount = 0;
        }

        public RedEnvelopeCounter(byte b) {
            this();
        }

        public final String countRecord(RedEnvelopeItem item) {
            // Reaching the target wins over type: target 3, current 3, type 2 counts as completed,
            // and the first such call returns 1_0_0.
            if (item.targetCount <= item.currentCount) {
                this.completedCount++;
            } else if (item.type == 2) {
                this.typeTwoCount++;
            } else {
                this.otherCount++;
            }
            return this.completedCount + "_" + this.typeTwoCount + "_" + this.otherCount;
        }
    }

    public static void reportStatEvent(StatEvent statEvent) {
        StatReporter.report(statEvent);
        StringBuilder sb = new StringBuilder("[NEW_STAT_EVENT]");
        sb.append(statEvent);
    }
}
