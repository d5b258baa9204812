/*
 * Runnable that sends a ServerRequest for the built URL through the shared NetRequestManager
 * queue. Its success and error listeners each receive this task.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class KuaiNiaoRequestTask implements Runnable {
    final StringBuilder url;

    KuaiNiaoRequestTask(StringBuilder url) {
        // The builder is stored as given and only read when run executes, so appends made before
        // then still reach the request.
        this.url = url;
    }

    @Override
    public final void run() {
        Request request = new ServerRequest(this.url.toString(), new KuaiNiaoResponseListener(this), new KuaiNiaoErrorListener(this));
        // Timeout 5000 ms, one retry, backoff multiplier 1.0. Volley adds timeout × multiplier per
        // retry, so the retry waits up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        NetRequestManager.getInstance().add(request);
    }
}
