/*
 * Updates the payment page when the meal tab changes. It sets the auto-renew text from the tab's
 * prepared title, or a default, and switches the privilege grid between two resource sets based on
 * the meal index. It then reports a privilege-tab event only when the tab differs from the
 * activity's currentIndex.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

final class PaymentMealTabListener implements PayMealTabController.PayMealTabListener {
    final PaymentActivity activity;

    PaymentMealTabListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onTabChanged(int i) {
        // titleBuilders is looked up by meal index; with no entry the generic text meaning
        // "auto-renew, cancel anytime" is shown.
        SpannableStringBuilder builder = (SpannableStringBuilder) this.activity.titleBuilders.get(i);
        if (builder == null) {
            this.activity.autoRenewView.setText("自动续费，可随时取消");
        } else {
            this.activity.autoRenewView.setText(builder);
        }
        PayMemberPrivilegeView payMemberPrivilegeView = this.activity.memberPrivilegeView;
        String str = this.activity.payFrom;
        // Only meal indexes 5 and 3 are kept as privilege types; any other value falls back to 5,
        // e.g. index 4 gives type 5.
        payMemberPrivilegeView.privilegeType = (i == 5 || i == 3) ? i : 5;
        payMemberPrivilegeView.pageSource = str;
        PayMemberPrivilegeView.PrivilegeAdapter privilegeAdapter = payMemberPrivilegeView.privilegeAdapter;
        TypedArray obtainTypedArray;
        int length;
        // Both branches do the same work and differ only in which tip and icon arrays they load:
        // the svip arrays for type 5, the bj arrays otherwise.
        if (payMemberPrivilegeView.privilegeType == 5) {
            privilegeAdapter.tips = privilegeAdapter.context.getResources().getStringArray(R.array.pay_member_privilege_svip_tip);
            obtainTypedArray = privilegeAdapter.context.getResources().obtainTypedArray(R.array.pay_member_privilege_svip_icon);
            length = obtainTypedArray.length();
            privilegeAdapter.icons = new int[length];
            // Icon resource IDs are copied out of the typed array, with 0 for entries that have
            // none, because the array must be recycled before the adapter uses them.
            for (int i2 = 0; i2 < length; i2++) {
                privilegeAdapter.icons[i2] = obtainTypedArray.getResourceId(i2, 0);
            }
            obtainTypedArray.recycle();
            privilegeAdapter.notifyDataSetChanged();
            payMemberPrivilegeView.setVisibility(0);
            // A currentIndex of 0 is treated as unset and replaced by the first tab's meal index. The tab is
            // then reported only if it differs from that value.
            if (this.activity.currentIndex == 0) {
                this.activity.currentIndex = this.activity.tabPager.positionMap.get(0);
            }
            if (this.activity.currentIndex != i) {
                // Example: currentIndex 0 and tab position 0 mapped to meal 5, then switching to
                // meal 3 reports meal 3 and stores it; returning to meal 5 reports again.
                PayEventReporter.reportPrivilegeTab(this.activity.payFrom, i);
                this.activity.currentIndex = i;
            }
        } else {
            privilegeAdapter.tips = privilegeAdapter.context.getResources().getStringArray(R.array.pay_member_privilege_bj_tip);
            obtainTypedArray = privilegeAdapter.context.getResources().obtainTypedArray(R.array.pay_member_privilege_bj_icon);
            length = obtainTypedArray.length();
            privilegeAdapter.icons = new int[length];
            // The same ID copy as for the svip set, using the bj icon array.
            for (int i22 = 0; i22 < length; i22++) {
                privilegeAdapter.icons[i22] = obtainTypedArray.getResourceId(i22, 0);
            }
            obtainTypedArray.recycle();
            privilegeAdapter.notifyDataSetChanged();
            payMemberPrivilegeView.setVisibility(0);
            if (this.activity.currentIndex == 0) {
                this.activity.currentIndex = this.activity.tabPager.positionMap.get(0);
            }
            if (this.activity.currentIndex != i) {
                PayEventReporter.reportPrivilegeTab(this.activity.payFrom, i);
                this.activity.currentIndex = i;
            }
        }
    }
}
