/*
 * Interprets the qualification reply for RedEnvelopeQualifier, carrying the task, conditions and
 * shown count through to the callback. conditionCheck selects the form of the answer: a yes or no
 * through onQualificationChecked, or onQualified versus onNotQualified. Any result other than "ok"
 * becomes onNotQualified in both modes.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager.RedEnvelopeCallback;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import org.json.JSONObject;

final class QualificationResponseListener implements Response.Listener {
    final RedEnvelopeCallback callback;
    final boolean conditionCheck;
    final DownloadTaskInfo taskInfo;
    final RedPacketConditionsInfo conditions;
    final long count;

    QualificationResponseListener(RedEnvelopeCallback callback, boolean conditionCheck,
                                  DownloadTaskInfo taskInfo, RedPacketConditionsInfo conditions, long count) {
        this.callback = callback;
        this.conditionCheck = conditionCheck;
        this.taskInfo = taskInfo;
        this.conditions = conditions;
        this.count = count;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject requestResult = (JSONObject) o;
        String responseResult = requestResult.optString("result");


        if (!"ok".equals(responseResult)) {
            callback.onNotQualified();
        } else {
            // optInt yields 0 when status is absent, so a missing status counts as qualified, or
            // as true in the check path. Example: status 1 with conditionCheck false gives
            // onNotQualified, and status 2 gives onQualified.
            int callbackStatus = requestResult.optInt("status");
            if (!conditionCheck) {
                if (callbackStatus == 1) {
                    // 不符合条件
                    callback.onNotQualified();
                } else {
                    callback.onQualified(taskInfo, conditions, count);
                }
            } else {
                boolean isVip = callbackStatus == 0;
                callback.onQualificationChecked(isVip);
            }
        }

    }
}
