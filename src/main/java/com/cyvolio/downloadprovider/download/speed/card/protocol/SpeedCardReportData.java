package com.cyvolio.downloadprovider.download.speed.card.protocol;

/**
 * What is reported to the speed-card server about a running (non-BT) task, and the answer's
 * callback.
 */
public final class SpeedCardReportData {
    private SpeedCardReportData() {
    }

    public static final class SpeedTaskData {
        public long taskId;
        public String gcid;
        public String cid;
        public String title;
        public long fileSize;
    }

    /** Told when the server has taken the request. */
    public interface ReportCallback {
        void onComplete();
    }
}
