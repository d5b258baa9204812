/*
 * Closes the fragment's confirm dialog with no further action, whichever button was pressed.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogContentFragment fragment;

    DismissClickListener(DialogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.confirmDialog.dismiss();
    }
}
