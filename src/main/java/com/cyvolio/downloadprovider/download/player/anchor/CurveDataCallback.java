/*
 * Handles the result of a curve query for a gcid and sets the action view status to match. A
 * missing or invalid curve leads to a network-error state, a too-few-likes toast for codes -1001
 * to -1004, or nothing. A valid curve is drawn and turns the feature switch on. For a non-VIP
 * user's first use of that gcid, it also records the gcid in today's quota entry and toasts the
 * remaining tries.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.text.TextUtils;

import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.player.anchor.core.DailyQuota;
import com.cyvolio.downloadprovider.download.player.anchor.request.AnchorErrors;
import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorActionView;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.util.Locale;
import java.util.Map;

final class CurveDataCallback implements ResultCallback<AnchorCurve> {
    final AnchorController controller;

    CurveDataCallback(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onResult(int code, String gcid, AnchorCurve anchorCurve) {
        boolean lessLike = true;
        if (anchorCurve == null || !anchorCurve.isValid()) {
            // A network error puts the action view into status 4 and logs the try-end show event
            // against the gcid the view holds.
            if (AnchorErrors.isNetworkError(code)) {
                AnchorActionView anchorActionView = this.controller.actionView;
                anchorActionView.status = 4;
                anchorActionView.refreshStyle();
                StatReporter.report(AnchorStats.buildEvent("anchor_curve_tryend_kthy_show", this.controller.actionView.gcid));
                return;
            }
            // lessLike stays true only for codes -1001, -1002, -1003 and -1004; any other failure
            // code returns without feedback.
            if (-1001 != code) {
                if (-1002 != code) {
                    if (-1003 != code) {
                        if (-1004 != code) {
                            lessLike = false;
                        }
                    }
                }
            }
            if (lessLike) {
                AnchorActionView anchorActionView2 = this.controller.actionView;
                anchorActionView2.status = 3;
                anchorActionView2.refreshStyle();
                String lessTip = "添加精彩点的人数太少，暂无精彩点曲线图";
                if (!(this.controller.context == null || TextUtils.isEmpty(lessTip))) {
                    XLToast.showToast(lessTip);
                }
                StatReporter.report(AnchorStats.buildEvent("anchor_lesslike_tips_show", gcid));
                return;
            }
            return;
        }
        AnchorActionView anchorActionView3 = this.controller.actionView;
        anchorActionView3.status = 2;
        anchorActionView3.refreshStyle();
        AnchorController.showCurve(this.controller, anchorCurve, gcid);
        // A successful curve turns the feature switch on and persists it, so later loadAnchors
        // calls pass that check.
        AnchorConfig.Holder.getInstance().setFeatureEnabled(true);
        // Only a non-VIP user's first curve for this gcid counts against the daily quota;
        // reopening a gcid already recorded costs nothing.
        if (!PaymentChecker.isVip() && !AnchorConfig.Holder.getInstance().isAnchorUsed(gcid)) {
            AnchorConfig anchorConfig = AnchorConfig.Holder.getInstance();
            if (!PaymentChecker.isVip()) {
                DailyQuota quota = anchorConfig.curveStore;
                DownloadEngine.getInstance();
                DownloadEngine.ensureInit();
                if (!TextUtils.isEmpty(gcid)) {
                    // 记录今天已试用过曲线图的视频
                    boolean recorded = false;
                    // Every stored day's value is searched for the gcid text, not just today's.
                    for (Map.Entry<String, String> entry : quota.allEntries.entrySet()) {
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(value) && value.contains(gcid)) {
                            recorded = true;
                            break;
                        }
                    }
                    if (!recorded) {
                        // Today's entry is a comma-separated gcid list. With saved "a1,b2" and
                        // gcid "c3" it becomes "a1,b2,c3", which is written to both maps and to
                        // the preference store.
                        String todayKey = DailyQuota.todayKey();
                        String saved = quota.todayEntries.get(todayKey);
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(saved)) {
                            builder.append(saved);
                            builder.append(",");
                        }
                        String updated = builder.append(gcid).toString();
                        quota.allEntries.put(todayKey, updated);
                        quota.todayEntries.put(todayKey, updated);
                        quota.prefs.putString(todayKey, updated);
                    }
                }
            }
            // Read after the entry is written, so this use can be counted.
            int remainingTries = anchorConfig.getRemainingTries();
            if (this.controller.context != null) {
                String message;
                // A positive count is shown in the toast; zero or less gives the used-up message.
                if (remainingTries > 0) {
                    message = String.format(Locale.getDefault(), "曲线图已开启，今天还可试用%d次", new Object[]{Integer.valueOf(remainingTries)});
                    if (!(this.controller.context == null || TextUtils.isEmpty(message))) {
                        XLToast.showToast(message);
                    }
                } else {
                    message = "曲线图已开启，今天试用次数已用完";
                    if (!(this.controller.context == null || TextUtils.isEmpty(message))) {
                        XLToast.showToast(message);
                    }
                }
                StatReporter.report(AnchorStats.buildEvent("anchor_curve_try_show", gcid));
            }
        }
        // Reported for every valid curve, VIP or not.
        StatReporter.report(AnchorStats.buildEvent("anchor_curve_show", gcid));
    }
}
