/*
 * Clear action of the short comment editor: closes it through the overridden finish, which still
 * returns the want value.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class ShortCommentEditorCancelListener implements View.OnClickListener {
    final ShortCommentEditorActivity activity;

    ShortCommentEditorCancelListener(ShortCommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
