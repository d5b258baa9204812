/*
 * Receives KuaiNiaoController events for SuperSpeedUpManager and acts on each one only while
 * manager.knQuerying is true. startKNQuery sets that flag, and reset clears it, so events that
 * arrive after a reset are ignored. Success, failure, abort, rejection, interruption, cancellation
 * and a low speed measurement each clear the flag and call applyTrial, which starts the free trial
 * on the manager's current task. Only success sets knQueryDone and stamps the query time. A speed
 * above the threshold instead asks the controller to start its trial and leaves the flag set, so a
 * later result ends the query. onTryInfoQuery sends one try-info request, guarded by the
 * controller's querying flag.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import android.webkit.URLUtil;

import com.zenriro.common.device.XLDeviceGen;
import com.cyvolio.common.accelerator.Accelerator;
import com.cyvolio.common.accelerator.request.KNQueryRequest;
import com.cyvolio.common.accelerator.url.QueryUrlBuilder;
import com.cyvolio.common.accelerator.user.KNUserInfo;
import com.cyvolio.common.accelerator.user.KNUserMemberType;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config.SuperSpeedUpConfig;
import com.cyvolio.downloadprovider.kuainiao.KNListenerAdapter;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoController;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoResponseCallback;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;

final class SuperSpeedUpKnListener extends KNListenerAdapter {
    /**
     * The manager's fields are read and written directly; this listener and the manager share that
     * query state.
     */
    final SuperSpeedUpManager manager;

    SuperSpeedUpKnListener(SuperSpeedUpManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onQuerySucceeded() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.knQueryDone = true;

            // startKNQuery resets the time to 0, so the first success stamps the current time,
            // which isKNQueryRecent then measures against.
            if (manager.knQueryStartTime <= 0) {
                manager.knQueryStartTime = System.currentTimeMillis();
            }

            manager.applyTrial();
        }
    }

    @Override
    public final void onSpeedMeasured(int bps) {
        if (manager.knQuerying) {
            SuperSpeedUpConfig config = SuperSpeedUpConfig.InstanceHolder.getInstance();
            // The threshold falls back to 0 when there is no config or it is not positive, so then
            // any positive speed counts as fast.
            int threshold = 0;
            if (config.config != null && config.config.threshold > 0) {
                threshold = config.config.threshold;
            }

            // Strictly greater: with a threshold of 200, a bps of 250 starts the KuaiNiao trial
            // and keeps querying, while a bps of exactly 200 ends the query and applies the free
            // trial.
            if (bps > threshold) {
                KuaiNiaoController.InstanceHolder.getInstance().startTrial();
            } else {
                manager.knQuerying = false;
                manager.applyTrial();
            }
        }
    }

    /**
     * Like the other non-success outcomes, this applies the trial without setting knQueryDone, so
     * the trial listener reports knQueryDone as false.
     */
    @Override
    public final void onQueryFailed() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.applyTrial();
        }
    }

    @Override
    public final void onQueryAborted() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.applyTrial();
        }
    }

    @Override
    public final void onQueryRejected() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.applyTrial();
        }
    }

    public final void onQueryInterrupted() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.applyTrial();
        }
    }

    public final void onQueryCancelled() {
        if (manager.knQuerying) {
            manager.knQuerying = false;
            manager.applyTrial();
        }
    }

    @Override
    public final void onTryInfoQuery() {
        if (manager.knQuerying) {
            KuaiNiaoController controller = KuaiNiaoController.InstanceHolder.getInstance();
            // Setting querying before sending keeps a repeated try-info event from sending a
            // second request while one is outstanding.
            if (!controller.querying) {
                controller.querying = true;
                QueryUrlBuilder urlBuilder = new QueryUrlBuilder(BrothersApplication.getInstance(),
                        XLDeviceGen.getInstance().getDeviceId());
                String serverUrl = Accelerator.getInstance().service.getServerUrl();
                // fall back to the default server when no valid url is configured
                String baseUrl = !URLUtil.isNetworkUrl(serverUrl) ? "http://203.0.113.10:8090" : serverUrl;
                LoginHelper.getInstance();
                // Concatenating with an empty string turns the numeric user id into text for
                // KNUserInfo.
                String userId = "" + LoginHelper.getUserId();
                String sessionId = LoginHelper.getInstance().userInfo.getSessionId();
                PaymentReporter.InstanceHolder.getInstance();
                boolean isVip = PaymentReporter.isVipUser();
                int memberType = LoginHelper.getInstance().userInfo.getVipType();
                // The query carries the user id, session, VIP flag and member type; the response
                // is handled by a KuaiNiaoResponseCallback bound to the same controller.
                String url = urlBuilder.buildUrl(baseUrl, "/v2/query_try_info",
                        new KNUserInfo(userId, sessionId, isVip, KNUserMemberType.getKNUserMemberType(memberType)))
                        .toString();
                new KNQueryRequest(url).send(new KuaiNiaoResponseCallback(controller));
            }
        }
    }
}
