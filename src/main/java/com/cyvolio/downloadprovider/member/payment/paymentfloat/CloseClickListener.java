/*
 * Handles the close icon: it closes the page through the activity's back handling, then reports a
 * close event using the fragment's default tab type, order type and entry key.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

final class CloseClickListener implements View.OnClickListener {
    final FloatFragment fragment;

    CloseClickListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
        // The fixed arguments (3, false, false, -1) go to the reporter unchanged, alongside the
        // fragment's tab, order and entry values.
        PayEventReporter.reportClose(this.fragment.defaultTabType, this.fragment.orderType, false, this.fragment.entryKey, 3, false, -1);
    }
}
