package com.cyvolio.downloadprovider.homepage.quanzi;

import android.content.DialogInterface;

/**
 * "Cancel" in the delete dialog only closes it.
 */
final class PostDeleteCancelListener implements DialogInterface.OnClickListener {
    final PostDetailActivity activity;

    PostDeleteCancelListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostDetailActivity.dismissDialog(this.activity.deleteDialog);
    }
}
