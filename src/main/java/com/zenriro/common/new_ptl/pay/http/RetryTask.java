/*
 * Runs a scheduled POST retry. It clears the POST actor's invalid connections before sending the
 * same builder again, and the builder's new listener keeps counting on the builder's retryCount.
 */
package com.zenriro.common.new_ptl.pay.http;

import com.zenriro.common.base.XLLog;

final class RetryTask implements Runnable {
    private PostResponseListener listener;

    RetryTask(PostResponseListener postResponseListener) {
        this.listener = postResponseListener;
    }

    @Override
    public final void run() {
        XLLog.v(PayHttpClient.LOG_TAG, "NoHttpResponseException clearInvalidConnections and restry");

        // the builder's enclosing client is always the singleton instance
        PayHttpClient.getInstance().postActor.clearInvalidConnections();
        listener.builder.execute();
    }
}
