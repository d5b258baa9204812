/*
 * Closes the post page on a back-button click by finishing the activity directly, without first
 * stepping back through the web view history.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    BackClickListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
