/*
 * Handles an HTTP reply to the task-report POST. ResponseParser parses the JSON reply, and the
 * runnable's callback, if there is one, gets onSuccess(true) or an onFailure carrying a
 * ChatMessage built from the parse result.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester.ResponseParser;

import org.json.JSONObject;

final class CopyRightResponseListener implements Response.Listener {
    final CopyRightReportRunnable runnable;

    CopyRightResponseListener(CopyRightReportRunnable copyRightReportRunnable) {
        this.runnable = copyRightReportRunnable;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject body = (JSONObject) response;
        ResponseParser.Result result = new ResponseParser.Result();
        // parse fills result and returns true when the reply counts as success; on false, result
        // holds the error details used for the failure message below.
        if (ResponseParser.parse(result, body)) {
            // A null callback is allowed, and the reply is then dropped without effect.
            if (this.runnable.callback != null) {
                this.runnable.callback.onSuccess(Boolean.valueOf(true));
            }
            return;
        }
        new StringBuilder("reportWithoutDownloadCopyRightUser . fail. errorMsg: ").append(result.errorMsg);
        if (this.runnable.callback != null) {
            this.runnable.callback.onFailure(ChatMessage.create((ResponseParser.Result) result));
        }
    }
}
