/*
 * Handles an HTTP reply to the search-without-download report POST. ResponseParser parses the JSON
 * reply, and the runnable's callback, if there is one, gets onSuccess(true) or onFailure with a
 * ChatMessage built from the parse result.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester.ResponseParser;

import org.json.JSONObject;

final class SearchWithoutDownloadResponseListener implements Response.Listener {
    final SearchWithoutDownloadReportRunnable runnable;

    SearchWithoutDownloadResponseListener(SearchWithoutDownloadReportRunnable searchWithoutDownloadReportRunnable) {
        this.runnable = searchWithoutDownloadReportRunnable;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject body = (JSONObject) response;
        ResponseParser.Result result = new ResponseParser.Result();
        // parse fills result and returns true for a successful reply; on false, result carries the
        // error details that the failure message is built from.
        if (ResponseParser.parse(result, body)) {
            // A null callback is allowed, and the outcome is then dropped.
            if (this.runnable.callback != null) {
                this.runnable.callback.onSuccess(Boolean.valueOf(true));
            }
            return;
        }
        new StringBuilder("reportSearchWithoutDownloadUser. fail. errorMsg: ").append(result.errorMsg);
        if (this.runnable.callback != null) {
            this.runnable.callback.onFailure(ChatMessage.create((ResponseParser.Result) result));
        }
    }
}
