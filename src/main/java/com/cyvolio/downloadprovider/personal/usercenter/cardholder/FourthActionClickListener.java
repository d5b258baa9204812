/*
 * Click listener that forwards each click to ActionCardHolder.handleFourthAction with the holder
 * it was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class FourthActionClickListener implements View.OnClickListener {
    final ActionCardHolder holder;

    FourthActionClickListener(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onClick(View v) {
        ActionCardHolder.handleFourthAction(this.holder);
    }
}
