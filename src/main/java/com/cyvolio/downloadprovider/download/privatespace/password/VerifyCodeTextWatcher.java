/*
 * Re-checks the bind dialog's confirm button whenever the code field changes. The button is
 * enabled only when a code is present and the phone field passes isValidPhone. Both fields are
 * read from the dialog, matching the rule in MobileTextWatcher, so an edit to either field cannot
 * leave the button enabled against the other's contents.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceAuth;

final class VerifyCodeTextWatcher implements TextWatcher {
    final BindMobileDialog dialog;

    VerifyCodeTextWatcher(BindMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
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
