/*
 * Click handler for the verify-code dialog's cancel button: a click dismisses the dialog it was
 * built with.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final VerifyCodeDialog mDialog;

    CancelClickListener(VerifyCodeDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        mDialog.dismiss();
    }
}
