package com.cyvolio.downloadprovider.web.website.util;

import com.cyvolio.common.concurrent.ThreadPools;

/**
 * Runs website store work in order on the write executor.
 */
public final class WebsiteHelper {
    private WebsiteHelper() {
    }

    public static void post(Runnable task) {
        ThreadPools.SerialExecutors.executeWrite(task);
    }
}
