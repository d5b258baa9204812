/*
 * Handles the keyboard action key in the short comment input and decides whether to submit, warn,
 * or just swallow the key.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;

final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final ShortCommentView owner;

    CommentEditorActionListener(ShortCommentView shortCommentView) {
        this.owner = shortCommentView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false so the system handles
        // it.
        if (i != 4) {
            return false;
        }
        // Text is present but the send button is disabled: the key is consumed and nothing is
        // sent, which matches the button's state.
        if (!TextUtils.isEmpty(this.owner.inputText.getText().toString().trim()) && !this.owner.sendButton.isEnabled()) {
            return true;
        }
        // Empty or whitespace-only text shows a toast asking for comment content instead of
        // submitting.
        if (TextUtils.isEmpty(this.owner.inputText.getText().toString().trim())) {
            XLToast.showToast("请填写评论内容");
            return true;
        }
        // The TextView is handed to submitListener as the clicked view; if no listener is set, the
        // key is still consumed.
        if (this.owner.submitListener != null) {
            this.owner.submitListener.onClick(textView);
        }
        return true;
    }
}
