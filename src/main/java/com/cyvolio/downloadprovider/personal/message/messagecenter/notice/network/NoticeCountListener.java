/*
 * Builds a NoticeCountInfo from the count request's data object and hands it to CountCallback;
 * every failure becomes onResult(false, null), dropping the code and reason.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeCountInfo;

import org.json.JSONObject;

final class NoticeCountListener implements JsonResponseListener {

    final NoticeCountRequest request;
    final CountCallback callback;

    NoticeCountListener(NoticeCountRequest request, CountCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String reason) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        if (callback != null) {
            NoticeCountInfo count = new NoticeCountInfo();
            // The opt getters do not throw: a missing count reads as 0 and missing strings as
            // empty, so success is reported even for a sparse data object.
            count.count = jsonObject.optInt("count");
            count.title = jsonObject.optString("title");
            count.titleImage = jsonObject.optString("titleimg");
            count.msgId = jsonObject.optString("msgid");
            callback.onResult(true, count);
        }
    }
}
