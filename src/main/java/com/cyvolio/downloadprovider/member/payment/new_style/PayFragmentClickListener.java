/*
 * Forwards a click on a pay button to the owning fragment's pay handler.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.view.View;

final class PayFragmentClickListener implements View.OnClickListener {
    final BasePayFragment fragment;

    PayFragmentClickListener(BasePayFragment basePayFragment) {
        this.fragment = basePayFragment;
    }

    @Override
    public final void onClick(View view) {
        // Holds only the fragment reference, so the view's lifetime keeps that fragment reachable.
        this.fragment.onPayClick();
    }
}
