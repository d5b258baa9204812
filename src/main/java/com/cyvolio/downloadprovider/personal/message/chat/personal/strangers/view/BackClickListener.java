/*
 * Sends the stranger-chat screen back when its title bar's back icon is tapped, by calling the
 * activity's onBackPressed, so the tap behaves the same as the system back key.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PersonalChatStrangersActivity activity;

    BackClickListener(PersonalChatStrangersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
