package com.cyvolio.downloadprovider.personal.message;

import android.view.View;

/**
 * "Cancel" of the message menu: closes it.
 */
final class MessageMenuCancelListener implements View.OnClickListener {
    final MessageMenuDialog dialog;

    MessageMenuCancelListener(MessageMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
