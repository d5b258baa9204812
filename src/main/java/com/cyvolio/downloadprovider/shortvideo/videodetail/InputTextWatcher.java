package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Follows the typed text: send is enabled only for text that is not blank, the counter shows how
 * many characters are left when fewer than 20 remain (negative when over), and the text is kept
 * as the draft of the comment being replied to (-1: a new comment).
 */
final class InputTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 200;
    static final int COUNTER_THRESHOLD = 20;
    final CommentDialog dialog;

    InputTextWatcher(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        int left = MAX_LENGTH - text.length();
        dialog.setSendEnabled(text.trim().length() > 0 && left >= 0);
        if (dialog.leftCountView != null) {
            if (left < COUNTER_THRESHOLD) {
                dialog.leftCountView.setText(String.valueOf(left));
                dialog.leftCountView.setVisibility(android.view.View.VISIBLE);
            } else {
                dialog.leftCountView.setVisibility(android.view.View.GONE);
            }
        }
        if (dialog.draftMap != null) {
            long key = dialog.targetComment == null ? -1L : dialog.targetComment.getId();
            dialog.draftMap.put(key, text);
        }
    }
}
