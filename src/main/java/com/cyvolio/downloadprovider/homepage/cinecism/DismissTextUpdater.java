/*
 * When the comment dialog is dismissed, copies its current input text into the comment input view
 * on the page, so typed text stays visible after the dialog closes.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.content.DialogInterface;

final class DismissTextUpdater implements DialogInterface.OnDismissListener {
    final CinecismDetailActivity activity;

    DismissTextUpdater(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CharSequence text = this.activity.commentDialog.getInputText();
        this.activity.commentInputView.setText(text);
    }
}
