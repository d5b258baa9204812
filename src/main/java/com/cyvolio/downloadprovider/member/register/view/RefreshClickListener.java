/*
 * Handles taps on the verify-code image: it asks the dialog's listener for a new code and shows
 * the loading view, which setVerifyImage or showVerifyFailed hide again. Without a listener the
 * tap does nothing.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final VerifyCodeDialog mDialog;

    RefreshClickListener(VerifyCodeDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (mDialog.listener != null) {
            mDialog.listener.onRefresh();
            mDialog.mLoadingView.setVisibility(View.VISIBLE);
        }
    }
}
