/*
 * Click listener that forwards a back-button tap to the owning message-center activity's
 * onBackPressed, so the on-screen button acts like the back key.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final MessageCenterStableActivity activity;

    BackButtonClickListener(MessageCenterStableActivity messageCenterStableActivity) {
        this.activity = messageCenterStableActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
