/*
 * Tells the presenter about every touch on the dialog content.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.view.MotionEvent;
import android.view.View;

final class DialogContentTouchListener implements View.OnTouchListener {
    final DialogContentFragment fragment;

    DialogContentTouchListener(DialogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.presenter.onContentTouched();
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
