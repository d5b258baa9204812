/*
 * Receives the post-trial speed values measured by a TrialCountdown and reports them with the task
 * id and trial source, to either the super-speedup reporter or the regular trial stat reporter.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;

final class TrialEndReporter implements TrialCountdown.TrialEndCallback {
    final boolean isSpeedupTrial;
    final TrailFrom from;
    final long taskId;

    TrialEndReporter(boolean z, long j, TrailFrom trailFrom) {
        this.isSpeedupTrial = z;
        this.taskId = j;
        this.from = trailFrom;
    }

    @Override
    public final void onSpeedMeasured(long j, long j2) {
        StringBuilder stringBuilder = new StringBuilder("\u4efb\u52a1\u8bd5\u7528\u7ed3\u675f\u540e");
        stringBuilder.append(j2);
        stringBuilder.append("\u6beb\u79d2\u5185\u7684\u5e73\u5747\u901f\u5ea6\u662f");
        stringBuilder.append(j);
        // Both values pass through unchanged; the flag TrialStarter was given decides which
        // reporter receives them.
        if (this.isSpeedupTrial) {
            SuperSpeedUpReporter.reportTrialAfterEnd(this.taskId, this.from, j, j2);
        } else {
            TrialStatReporter.reportTryAfterEnd(this.taskId, this.from, j, j2);
        }
    }
}
