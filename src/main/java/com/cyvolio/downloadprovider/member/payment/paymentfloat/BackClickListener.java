/*
 * Lets a tap on the dimmed shadow behind the payment sheet close the page the same way the system
 * back key does.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final FloatFragment fragment;

    BackClickListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
