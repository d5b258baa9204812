/*
 * Handles a click on the post detail action view by calling PostDetailActivity.ignoreEvent and
 * doing nothing else here.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

final class PostDetailActionClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailActionClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PostDetailActivity.ignoreEvent();
    }
}
