/*
 * Closes the short comment dialog on click without touching the typed text, unlike the clear
 * listener, which empties the input first.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final ShortCommentDialog dialog;

    DialogDismissClickListener(ShortCommentDialog shortCommentDialog) {
        this.dialog = shortCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
