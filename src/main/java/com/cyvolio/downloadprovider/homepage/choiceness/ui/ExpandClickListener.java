/*
 * Forwards a click to the owning HotCommentController's callback through onAction. The callback is
 * read at click time, and the click does nothing while it is null.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {

    final HotCommentController owner;

    public ExpandClickListener(HotCommentController controller) {
        owner = controller;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAction();
        }
    }
}
