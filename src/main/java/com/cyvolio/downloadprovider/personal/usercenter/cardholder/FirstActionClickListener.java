/*
 * Click listener that forwards each click to ActionCardHolder.handleFirstAction with the holder it
 * was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
    final ActionCardHolder holder;

    FirstActionClickListener(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onClick(View v) {
        ActionCardHolder.handleFirstAction(this.holder);
    }
}
