/*
 * Click listener that forwards each click to ActionCardHolder.handleThirdAction with the holder it
 * was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class ThirdActionClickListener implements View.OnClickListener {
    final ActionCardHolder holder;

    ThirdActionClickListener(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onClick(View v) {
        ActionCardHolder.handleThirdAction(this.holder);
    }
}
