/*
 * Forwards a tap on a quick-comment entry to the owning holder's action listener as action code
 * 22, passing the tapped view and its CommentInput. Nothing happens when the holder has no
 * listener.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.FlexQuickCommentView;

final class QuickCommentItemListener implements FlexQuickCommentView.OnCommentClickListener {
    final RefreshableCommentEmptyHolder owner;

    QuickCommentItemListener(RefreshableCommentEmptyHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, CommentInput comment) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemAction(view, 22, comment);
        }
    }
}
