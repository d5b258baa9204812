/*
 * Builds and queues the gift claim request when run on a ThreadPools thread from
 * WelfareDialog.receiveWelfare. The JSON body carries the user id, the dispatch info's welfare id
 * and the peer id. The answer returns through GiftResponseListener or GiftErrorListener, and both
 * read this task's callback.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONException;
import org.json.JSONObject;

final class GiftRequestTask implements Runnable {
    final NewcomerChecker checker;
    final MainTabWelfareDispatchInfo dispatchInfo;
    final PaymentBaseItem.PaymentCallback callback;

    GiftRequestTask(NewcomerChecker newcomerChecker, MainTabWelfareDispatchInfo dispatchInfo, PaymentBaseItem.PaymentCallback paymentCallback){
        checker = newcomerChecker;
        this.dispatchInfo = dispatchInfo;
        callback = paymentCallback;
    }
    @Override
    public final void run()
    {
        JSONObject params = new JSONObject();
        // A put that fails is swallowed by the catch below, and the request is still sent without
        // that field.
        try {
            // The user id is read when run executes, not when the task is built.
            params.put("uid", LoginHelper.getInstance().getUserId());
            params.put("gift_id", dispatchInfo.getWelfareId());
            params.put("peer_id", AndroidUtil.getPeerId());
        } catch (JSONException ignore) {}

        ServerRequest serverRequest = new ServerRequest(1, "https://api.example/spice/api/newcomer",
                params, new GiftResponseListener(this), new GiftErrorListener(this));
        checker.addRequest(serverRequest);
    }
}
