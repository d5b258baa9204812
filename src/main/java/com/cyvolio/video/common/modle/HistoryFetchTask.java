/*
 * Background job that can first refresh the local history table from the server and then reads its
 * first page. It hands the outcome to a ResponseCallback on the main thread through
 * FetchSuccessTask or FetchErrorTask. Both posted tasks read this task's callback field, and that
 * field stays fixed for the task's life.
 */
package com.cyvolio.video.common.modle;

import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.MainThreadPoster;
import com.cyvolio.video.common.util.PluginUtil;
import com.cyvolio.video.common.modle.bean.LocalHistoryResp;
import com.cyvolio.video.common.modle.net.ResponseCallback;

public final class HistoryFetchTask implements Runnable {
    final HistoryManager historyManager;
    final boolean syncNet;
    final boolean useNetwork;
    final int offset;
    final ResponseCallback callback;

    public HistoryFetchTask(HistoryManager historymanager, boolean flag, boolean flag1, ResponseCallback responsecallback) {
        historyManager = historymanager;
        syncNet = flag;
        useNetwork = flag1;
        // offset is always 0, so each run reads only the first page of up to 30 rows.
        offset = 0;
        callback = responsecallback;
    }

    @Override
    public final void run() {
        boolean flag1 = true;
        boolean flag2;
        if (syncNet && useNetwork && PluginUtil.isLoggedIn()) {
            flag2 = HistoryManager.syncNetHistory();
        } else {
            flag2 = true;
        }
        LocalHistoryResp localhistoryresp = null;
        // A failed network sync reports failure without reading the local table, while a null page
        // from queryLocalHistory still counts as success.
        if (flag2) {
            try {
                localhistoryresp = HistoryManager.queryLocalHistory(offset);
            } catch (Exception exception) {
                DebugConfig.getInstance();
                flag1 = false;
            }
        } else {
            flag1 = false;
        }
        if (callback == null) {
            return;
        }
        if (flag1) {
            MainThreadPoster.getInstance().post(new FetchSuccessTask(this, localhistoryresp));
            return;
        }
        MainThreadPoster.getInstance().post(new FetchErrorTask(this));
    }
}
