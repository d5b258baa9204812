package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the word count and the send button in step with the text: send is enabled from 10 characters
 * (after trimming), and the tip shows while the text is too short.
 */
final class CommentTextWatcher implements TextWatcher {
    static final int MIN_LENGTH = 10;
    static final int MAX_LENGTH = 350;
    final ShortCommentView commentView;

    CommentTextWatcher(ShortCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length = editable.toString().trim().length();
        if (this.commentView.wordCountView != null) {
            this.commentView.wordCountView.setText(length + "/" + MAX_LENGTH);
        }
        boolean enough = length >= MIN_LENGTH;
        this.commentView.sendButton.setEnabled(enough);
        if (this.commentView.tipsView != null) {
            this.commentView.tipsView.setVisibility(length > 0 && !enough ? View.VISIBLE : View.GONE);
        }
    }
}
