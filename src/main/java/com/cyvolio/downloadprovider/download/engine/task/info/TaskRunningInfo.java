package com.cyvolio.downloadprovider.download.engine.task.info;

import android.os.SystemClock;

/**
 * What the list shows while a task changes state: the engine's running status and a status the
 * user asked for (pause/start) that is shown until the engine catches up or it expires (3 s).
 */
public class TaskRunningInfo {
    static final long PENDING_TIMEOUT = 3000;
    public int status;
    public int pendingStatus = -1;
    private long pendingSetTime;

    public void setPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
        this.pendingSetTime = SystemClock.elapsedRealtime();
    }

    public boolean isPendingExpired() {
        return pendingStatus != -1 && SystemClock.elapsedRealtime() - pendingSetTime > PENDING_TIMEOUT;
    }
}
