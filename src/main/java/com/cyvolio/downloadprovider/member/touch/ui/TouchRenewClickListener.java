/*
 * Forwards a tap on whichever view it is attached to into the TouchRenewView's own onViewClick
 * handler.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

final class TouchRenewClickListener implements View.OnClickListener {

    final TouchRenewView view;

    TouchRenewClickListener(TouchRenewView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.onViewClick();
    }
}
