/*
 * Set on the root layout, so a tap on empty screen area dismisses the soft keyboard using the
 * description field's window token.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    HideKeyboardListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        // getSystemService may return null, and then the tap does nothing.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.activity.descEdit.getWindowToken(), 2);
        }
    }
}
