/*
 * Keeps the bind dialog's controls in step with the phone field. The send-code view is enabled
 * only while the text passes isValidPhone. The confirm button is enabled only while the number is
 * valid and a code has been typed.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceAuth;

final class MobileTextWatcher implements TextWatcher {
    final BindMobileDialog dialog;

    MobileTextWatcher(BindMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Null or empty text disables the send view without calling isValidPhone.
        if (charSequence != null && charSequence.length() > 0) {
            if (PrivateSpaceAuth.isValidPhone(charSequence.toString())) {
                dialog.sendCodeView.setEnabled(true);
            } else {
                dialog.sendCodeView.setEnabled(false);
            }
        } else {
            dialog.sendCodeView.setEnabled(false);
        }
        // This check reads both fields from the dialog rather than charSequence. It is the same
        // rule VerifyCodeTextWatcher applies, so the result is the same whichever field changed
        // last.
        if (TextUtils.isEmpty(dialog.verifyCodeEt.getText()
                .toString()) || !PrivateSpaceAuth.isValidPhone(dialog.mobileEt.getText().toString())) {
            dialog.confirmBtn.setEnabled(false);
        } else {
            dialog.confirmBtn.setEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
