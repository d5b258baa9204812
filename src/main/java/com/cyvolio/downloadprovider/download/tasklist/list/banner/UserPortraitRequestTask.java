/*
 * Runnable that BannerManager.fetchUserPortrait hands to XLThreadPool. It builds the GUID body and
 * queues the portrait request, and UserPortraitResponseListener merges the reply into
 * RedEnvelopeManager.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ThunderServerJsonRequest;
import com.cyvolio.common.net.request.NetRequestManager;

import org.json.JSONObject;

final class UserPortraitRequestTask implements Runnable {

    /**
     * 请求用户画像
     */
    @Override
    public final void run() {
        // The body, including the device GUID lookup, is built on the worker thread when run
        // executes.
        JSONObject jSONObject = RedEnvelopeQualifier.buildRequestBody();

        Request portraitTask = new ThunderServerJsonRequest(1,
                "https://api-gateway.example/red_packets_cli/user/user_portrait",
                jSONObject, new UserPortraitResponseListener(this), new UserPortraitErrorListener(this));

        portraitTask.setShouldCache(false);
        portraitTask.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        NetRequestManager.getInstance().addRequest(portraitTask);
    }
}
