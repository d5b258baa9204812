/*
 * Click listener that forwards each click to ActionCardHolder.handleSecondAction with the holder
 * it was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
    final ActionCardHolder holder;

    SecondActionClickListener(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onClick(View v) {
        ActionCardHolder.handleSecondAction(this.holder);
    }
}
