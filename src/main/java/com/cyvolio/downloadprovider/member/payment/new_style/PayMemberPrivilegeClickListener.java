/*
 * Opens the member privilege page when the privilege area is tapped and reports the click with the
 * view's page source.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

final class PayMemberPrivilegeClickListener implements View.OnClickListener {
    final Context context;
    final PayMemberPrivilegeView privilegeView;

    PayMemberPrivilegeClickListener(PayMemberPrivilegeView payMemberPrivilegeView, Context context) {
        this.privilegeView = payMemberPrivilegeView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PayMemberPrivilegeView.vipPrivilegePage(this.context);
        // pageSource is the value PaymentMealTabListener last stored on the privilege view, so the
        // report follows the current pay source.
        PayEventReporter.reportPrivilegeClick(this.privilegeView.pageSource);
    }
}
