package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key works as the send button while that is enabled.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final CommentDialog dialog;

    EditorActionListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (dialog.sendClickListener != null && dialog.sendButton.isEnabled()) {
            dialog.sendClickListener.onClick(dialog.sendButton);
        }
        return true;
    }
}
