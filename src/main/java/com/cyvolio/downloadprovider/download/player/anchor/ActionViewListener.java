/*
 * Routes taps on the anchor action view to the shared AnchorController. Try and option taps start
 * a curve load, and toggling the option shows or hides the curve and stores the choice in
 * AnchorConfig. The try-end tap opens the payment entry screen.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorActionView;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

final class ActionViewListener implements AnchorActionView.AnchorActionViewListener {
    final AnchorController controller;

    ActionViewListener(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onTryEndClick() {
        // Without a context there is nothing to start the payment screen from, so the tap is
        // ignored.
        if (this.controller.context != null) {
            PayEntryParam payEntryParam = new PayEntryParam(PayFrom.BXBB_SPEEDUP_TRIAL);
            payEntryParam.setAidFrom("v_an_shouleifl_hytq_xmp");
            payEntryParam.setReferFrom("anchor_curve_tryend");
            PaymentEntryActivity.start(this.controller.context, payEntryParam);
        }
    }

    @Override
    public final void onTryClick(String gcid) {
        this.controller.loadAnchors(gcid);
    }

    @Override
    public final void onOptionToggled(String gcid, boolean enabled) {
        if (enabled) {
            AnchorController.showCurve(this.controller, null, gcid);
        } else {
            this.controller.hideViews();
        }
        // The switch is stored after the views change, so the persisted value follows the toggle
        // in both directions.
        AnchorConfig.Holder.getInstance().setFeatureEnabled(enabled);
    }

    @Override
    public final void onOptionClick(String gcid) {
        this.controller.loadAnchors(gcid);
    }
}
