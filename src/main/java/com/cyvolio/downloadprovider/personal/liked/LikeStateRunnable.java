/*
 * Combines the video tab's state and the review tab's state into the activity's loading and error
 * views. Failure wins over loading, and loading wins over success.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

/**
 * 更新点赞页面加载状态
 */

final class LikeStateRunnable implements Runnable {

    final LikeContentActivity activity;

    LikeStateRunnable(LikeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 如果视频或者影评其中有一个加载失败, 显示错误视图
        // 并且隐藏加载视图
        if (activity.shortVideoLoadState == 1
                || activity.cinecismLoadState == 1) {
            // One failed tab shows the error view even if the other tab loaded.
            activity.errorView.setVisibility(View.VISIBLE);
            activity.loadingView.hide();
            return;
        }

        // 如果视频或者影评其中有一个仍在加载中
        // 显示加载视图, 隐藏错误视图
        if (activity.shortVideoLoadState == 0
                || activity.cinecismLoadState == 0) {
            // For example, video 2 with review 0 still shows the loading view.
            activity.loadingView.show();
            activity.errorView.setVisibility(View.INVISIBLE);
            return;
        }

        // 视频与影评都已成功加载, 隐藏加载视图
        if (activity.shortVideoLoadState == 2
                && activity.cinecismLoadState == 2) {
            // Only both tabs at 2 hide the loading view. A state outside 0 to 2 leaves the views
            // unchanged.
            activity.loadingView.hide();
        }
    }

}
