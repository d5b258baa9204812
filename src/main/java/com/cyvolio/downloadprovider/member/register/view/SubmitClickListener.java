/*
 * Handles the verify-code submit button. It checks, in order, that the input is not empty and that
 * the network is available, and shows a toast and stops at the first check that fails. Only then
 * does it pass the typed text to the dialog's listener, if one is set.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.lite.R;

final class SubmitClickListener implements View.OnClickListener {
    final VerifyCodeDialog mDialog;

    SubmitClickListener(VerifyCodeDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (mDialog.mCodeInput.length() == 0) {
            CustomToast.showSuccessRes(mDialog.getContext(), R.string.verifycode_empty);
        } else if (!NetworkUtil.isNetworkAvailable()) {
            CustomToast.showErrorRes(mDialog.getContext(), R.string.verifycode_empty);
        } else if (mDialog.listener != null) {
            mDialog.listener.onSubmit(mDialog.mCodeInput.getText().toString());
        }
    }
}
