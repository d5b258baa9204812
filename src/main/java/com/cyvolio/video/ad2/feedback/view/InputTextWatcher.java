/*
 * Rechecks the submit conditions on every text change by calling the dialog's onInputChanged.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {

    final BaseFeedbackDialog dialog;

    InputTextWatcher(BaseFeedbackDialog base) {
        dialog = base;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on each edit, so the button can become selected as soon as the text reaches seven
        // characters while a reason is selected.
        dialog.onInputChanged();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

}
