/*
 * Handles the delayed message that VerifyCodeDialog.show() posts. When what is 100000, it focuses
 * the code input and asks the input method service to show the soft keyboard for it; other message
 * codes are ignored.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.cyvolio.common.androidutil.HandlerHelper;

final class DialogHandlerCallback implements HandlerHelper.HandlerCallback {
    final VerifyCodeDialog mDialog;

    DialogHandlerCallback(VerifyCodeDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100000) {
            mDialog.mCodeInput.requestFocus();
            ((InputMethodManager) mDialog.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mDialog.mCodeInput, 0);
        }
    }
}
