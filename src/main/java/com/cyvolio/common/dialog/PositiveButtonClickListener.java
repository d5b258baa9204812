package com.cyvolio.common.dialog;

import android.content.DialogInterface;
import android.view.View;

final class PositiveButtonClickListener implements View.OnClickListener {


    PositiveButtonClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

    final CommonAlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // Passes the dialog as its own DialogInterface, matching what listeners receive.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
