/*
 * Forwards every text change in the watched field to the static
 * PrivateSpacePwdMgrActivity.onInputTextChanged for the activity it was built with; the before and
 * after hooks do nothing.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.text.Editable;
import android.text.TextWatcher;

final class PwdTextWatcher implements TextWatcher {
    final PrivateSpacePwdMgrActivity activity;

    PwdTextWatcher(PrivateSpacePwdMgrActivity psPwdMgrActivity) {
        activity = psPwdMgrActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        PrivateSpacePwdMgrActivity.onInputTextChanged(activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
