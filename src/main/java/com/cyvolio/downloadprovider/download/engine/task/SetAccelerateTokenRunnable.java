/*
 * Queued job that sets an accelerate token of one type on one task, through the engine's download
 * library.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

public final class SetAccelerateTokenRunnable implements Runnable {
    final long taskId;
    final int accelerateType;
    final int tokenFlag;
    final String token;
    final String accelerateInfo;
    final DownloadTaskManager manager;
    final DownloadEngine engine;

    public SetAccelerateTokenRunnable(DownloadTaskManager downloadTaskManager, DownloadEngine downloadEngine, long taskId, int accelerateType, String token, int tokenFlag, String accelerateInfo) {
        this.manager = downloadTaskManager;
        this.engine = downloadEngine;
        this.taskId = taskId;
        this.accelerateType = accelerateType;
        this.token = token;
        this.tokenFlag = tokenFlag;
        this.accelerateInfo = accelerateInfo;
    }

    @Override
    public final void run() {
        DownloadEngine downloadEngine = this.engine;
        long id = this.taskId;
        int type = this.accelerateType;
        String tokenValue = this.token;
        int flag = this.tokenFlag;
        String info = this.accelerateInfo;
        // The library takes accelerateInfo before token and flag, while the constructor takes
        // token, tokenFlag and then accelerateInfo, so the two strings swap places here. Nothing
        // happens when downloadLib is null or the id is -1.
        if (downloadEngine.downloadLib != null && id != -1) {
            downloadEngine.downloadLib.setAccelerateToken(id, type, info, tokenValue, flag);
        }
    }
}
