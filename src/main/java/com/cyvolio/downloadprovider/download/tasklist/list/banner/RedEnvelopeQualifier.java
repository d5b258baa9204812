/*
 * Static helpers for the red-packet server calls. One builds the device-GUID JSON body for the
 * user-portrait request. The other queues the qualification request, whose reply goes to
 * QualificationResponseListener and whose failure goes to QualificationErrorListener. The two
 * callers in this package differ in conditionCheck: BannerManager passes true with count 0, and
 * GiftListResponseListener passes false with the real shown count.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.common.net.thunderserver.request.ThunderServerJsonRequest;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager.RedEnvelopeCallback;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RedEnvelopeQualifier {
    /**
     * 构建请求体
     *
     * @return json
     */
    static JSONObject buildRequestBody() {

        // If adding the GUID throws, the exception is only printed and an empty body is still
        // returned.
        String guid = AndroidUtil.getGuid(BrothersApplication.getInstance());

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("guid", guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestBody;
    }


    /**
     * 请求红包资质
     *
     * @param taskInfo 任务信息
     * @param conditionsInfo 条件信息
     * @param count 计数
     * @param conditionCheck 检查
     * @param callback 回调监听
     */
    public static void requestQualification(DownloadTaskInfo taskInfo,
                                            RedPacketConditionsInfo conditionsInfo,
                                            long count, boolean conditionCheck,
                                            RedEnvelopeCallback callback) {

        LoginHelper.getInstance();
        // No login check is made here, unlike the gift-list path, so the ID sent is whatever
        // LoginHelper returns at this moment.
        long microDuserId = LoginHelper.getUserID();
        Request requestTask = new ThunderServerJsonRequest(
                "https://api-gateway.example/red_packets_cli/rad_qualification?uid="
                        + microDuserId, new QualificationResponseListener(
                callback, conditionCheck, taskInfo, conditionsInfo, count),
                new QualificationErrorListener(callback));

        // Same request policy as the gift-list and conditions requests: uncached, 3000 ms timeout,
        // one retry.
        requestTask.setShouldCache(false);
        requestTask.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        NetRequestManager.getInstance().addRequest(requestTask);
    }
}
