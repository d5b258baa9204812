/*
 * Close action of the short comment editor: calls finish, which puts the current want value into
 * the result before closing.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class ShortCommentEditorFinishListener implements View.OnClickListener {
    final ShortCommentEditorActivity activity;

    ShortCommentEditorFinishListener(ShortCommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
