package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.content.DialogInterface;

/**
 * On close the typed text stays as the draft of its target, and the owner's dismiss listener is
 * told.
 */
final class CommentDismissListener implements DialogInterface.OnDismissListener {
    final CommentDialog dialog;

    CommentDismissListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        if (dialog.draftMap != null) {
            long key = dialog.targetComment == null ? -1L : dialog.targetComment.getId();
            dialog.draftMap.put(key, dialog.getInputText());
        }
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(d);
        }
    }
}
