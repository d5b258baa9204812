package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

/**
 * The "more" button of the post page opens the circle the post belongs to.
 */
final class PostMenuClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostMenuClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CircleDetailActivity.start(this.activity, "post_detail", this.activity.circleId, this.activity.circleName);
        CircleStatReporter.reportCircleDetailBottomClick(this.activity.circleName, this.activity.circleId,
                this.activity.postId, "more");
    }
}
