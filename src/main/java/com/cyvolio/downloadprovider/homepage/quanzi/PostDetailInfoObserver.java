/*
 * Keeps the activity's postInfo in step with its LiveData. Each new value, which may be null,
 * replaces postInfo, and the bottom bar is redrawn from it.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;

final class PostDetailInfoObserver implements Observer {
    final PostDetailActivity activity;

    PostDetailInfoObserver(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        this.activity.postInfo = (PostBaseInfo) data;
        PostDetailActivity.updateBottomBar(this.activity);
    }
}
