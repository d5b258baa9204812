/*
 * Receives the result of publishing a comment. On an ok result it shows a success toast and resets
 * the comment dialog. When a post is loaded, it also raises the comment count by one and posts the
 * updated info so observers redraw the bottom bar.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class PostDetailCommentCallback implements PaymentCallback {
    final PostDetailActivity activity;

    PostDetailCommentCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        CirclePostApi.CreatePostResult createPostResult = (CirclePostApi.CreatePostResult) response;
        if (createPostResult != null && createPostResult.isOk()) {
            XLToast.showToast("发送评论成功");
            PostDetailActivity.resetCommentDialog(this.activity);

            if (!this.activity.isPostEmpty()) {
                PostBaseInfo postBaseInfo = this.activity.postInfo;
                postBaseInfo.commentCount++;
                // postValue hands the change to observers on the main thread, so this callback may
                // run on any thread.
                this.activity.postInfoLiveData.postValue(this.activity.postInfo);
            }
        }
    }

    @Override
    public final void onFailure(String errmsg) {
        // Every failure shows the same toast; the error message itself is not shown.
        XLToast.showToast("评论失败");
    }
}
