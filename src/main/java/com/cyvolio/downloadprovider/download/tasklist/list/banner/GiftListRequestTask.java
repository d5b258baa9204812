/*
 * Runnable that BannerManager.queryRedEnvelope hands to XLThreadPool. It builds the gift-list
 * request from the current login state and queues it with NetRequestManager. It keeps the task,
 * conditions and callback so that GiftListResponseListener and GiftListErrorListener can reach
 * them through their owner reference.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ThunderServerJsonRequest;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager.RedEnvelopeCallback;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class GiftListRequestTask implements Runnable {
    final DownloadTaskInfo taskInfo;
    final RedPacketConditionsInfo conditions;
    final RedEnvelopeCallback callback;

    GiftListRequestTask(DownloadTaskInfo taskInfo,
                               RedPacketConditionsInfo conditions, RedEnvelopeCallback callback) {
        this.taskInfo = taskInfo;
        this.conditions = conditions;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // 未登录时uid为-1，check为0
        boolean isLoggedIn = false;
        // Login is read when run executes, not when the task was queued. Example: logged-in user
        // 42 produces uid 42 and check 1.
        long uid = -1;
        if (LoginHelper.isLogged()) {
            LoginHelper.getInstance();
            uid = LoginHelper.getUserID();
            isLoggedIn = true;
        }
        String url = "https://api-gateway.example/red_packets_cli/get_gift_list?uid="
                + uid + "&check=" + (isLoggedIn ? 1 : 0);

        Request giftTask = new ThunderServerJsonRequest(url, new GiftListResponseListener(this),
                new GiftListErrorListener(this));

        // No cache, a 3000 ms timeout, one retry and multiplier 1.0, the same policy as the other
        // requests in this package.
        giftTask.setShouldCache(false);
        giftTask.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        NetRequestManager.getInstance().addRequest(giftTask);
    }
}
