/*
 * Runnable that HistoryFetchTask posts to the main thread to hand its query result to the
 * callback's onSuccess.
 */
package com.cyvolio.video.common.modle;

import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.PluginUtil;
import com.cyvolio.video.common.modle.bean.LocalHistoryResp;

final class FetchSuccessTask implements Runnable {
    final HistoryFetchTask task;
    final LocalHistoryResp result;

    FetchSuccessTask(HistoryFetchTask historyfetchtask, LocalHistoryResp localhistoryresp) {
        task = historyfetchtask;
        result = localhistoryresp;
    }

    @Override
    public final void run() {
        new StringBuilder().append("getHistoryList:").append(PluginUtil.isLoggedIn());
        DebugConfig.getInstance();
        // result may be null, because HistoryFetchTask treats a null page from queryLocalHistory
        // as success.
        task.callback.onSuccess(result);
    }
}
