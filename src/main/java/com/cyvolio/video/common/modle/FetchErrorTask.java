/*
 * Runnable that reports a failed history fetch on the main thread; HistoryFetchTask posts it only
 * when its callback is non-null, and it passes -1 to onFailure.
 */
package com.cyvolio.video.common.modle;

import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.PluginUtil;

final class FetchErrorTask implements Runnable {
    final HistoryFetchTask task;

    FetchErrorTask(HistoryFetchTask historyfetchtask) {
        task = historyfetchtask;
    }

    @Override
    public final void run() {
        new StringBuilder().append("getHistoryList err:").append(PluginUtil.isLoggedIn());
        DebugConfig.getInstance();
        task.callback.onFailure(-1);
    }
}
