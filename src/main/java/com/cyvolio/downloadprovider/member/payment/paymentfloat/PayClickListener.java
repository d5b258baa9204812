package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

/**
 * The pay button: reports the click with the selected campaign, then pays or asks for login.
 */
final class PayClickListener implements View.OnClickListener {
    final FloatFragment fragment;

    PayClickListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onClick(View v) {
        PayEventReporter.ActivityReportInfo info = FloatFragment.buildActivityReportInfo(this.fragment);
        PayEventReporter.reportPayClick(this.fragment.entryKey, this.fragment.selectedTabType, this.fragment.payMonth,
                this.fragment.realPayPrice, info.actId, info.actType, info.activityId);
        FloatFragment.onPayClick(this.fragment);
    }
}
