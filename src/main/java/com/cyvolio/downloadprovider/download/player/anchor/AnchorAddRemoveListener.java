/*
 * Reacts to changes in the user's saved anchor points. After a removal, an addition or a load it
 * redraws the curve for that gcid through AnchorController.showCurve. Removals and additions also
 * show a toast whose wording depends on VIP status and report a stat event. They also retire the
 * one-time guide tips in AnchorConfig: adding a point ends the curve tip, and removing one ends
 * the removal tip.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorCache;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class AnchorAddRemoveListener implements AnchorCache.Listener {
    final AnchorController controller;

    AnchorAddRemoveListener(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onCleared(String gcid) {
        // Removing a point shows the user already knows the long-press delete, so the delete guide
        // is retired for good.
        AnchorConfig.Holder.getInstance().dismissAddTip();
        this.controller.tipView.setVisibility(View.GONE);
        AnchorController.showCurve(this.controller, (AnchorCurve) null, gcid);
        String message = "精彩点删除成功";
        if (PaymentChecker.isVip()) {
            message = "精彩点删除成功，会员同时删除云端精彩点";
        }
        if (!(this.controller.context == null || TextUtils.isEmpty(message))) {
            XLToast.showToast(message);
        }
        StatReporter.report(AnchorStats.buildEvent("anchor_remove_click", gcid));
    }

    @Override
    public final void onChanged(String gcid) {
        AnchorConfig.Holder.getInstance().dismissLineTip();
        this.controller.tipView.setVisibility(View.GONE);
        AnchorController.showCurve(this.controller, (AnchorCurve) null, gcid);
        String message = "成功添加精彩点";
        if (PaymentChecker.isVip()) {
            message = "成功添加精彩点，会员精彩点同步到云端";
        }
        if (!(this.controller.context == null || TextUtils.isEmpty(message))) {
            AnchorToast.showToast(this.controller.context, message, this.controller.context.getResources().getDrawable(R.drawable.anchor_star_large_ic));
        }
        // addTipGuide stays true until a removal or a tap on the tip clears it, so this guide
        // reappears after each addition until then.
        if (AnchorConfig.Holder.getInstance().addTipGuide && this.controller.tipView != null) {
            // removeTipShown limits the show event to once per controller, even though the tip is
            // shown on every addition.
            if (!this.controller.removeTipShown) {
                this.controller.removeTipShown = true;
                StatReporter.report(AnchorStats.buildEvent("anchor_remove_tip_show", this.controller.videoId));
            }
            this.controller.tipView.showTip("长按精彩点可以进行删除");
        }
        StatReporter.report(AnchorStats.buildEvent("anchor_add_click", gcid));
    }

    @Override
    public final void onLoaded(String gcid, boolean loaded) {
        if (loaded) {
            AnchorController.showCurve(this.controller, (AnchorCurve) null, gcid);
        }
    }
}
