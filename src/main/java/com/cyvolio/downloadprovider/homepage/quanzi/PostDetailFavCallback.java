/*
 * Updates the liked post after a like request, for both success and failure results.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.homepage.quanzi.data.PostBaseInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback;

final class PostDetailFavCallback implements ActionCallback {
    final PostDetailActivity activity;
    final PostBaseInfo info;

    PostDetailFavCallback(PostDetailActivity activity, PostBaseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onSuccess() {
        // On success the like count rises by one, for example from 7 to 8. The post is then marked
        // liked and pushed to observers, and the page script is told through window.fav_client.
        PostBaseInfo postBaseInfo = this.info;
        int i = this.info.likeCount;
        postBaseInfo.likeCount = i + 1;
        this.info.isLiked = true;
        this.activity.postInfoLiveData.postValue(this.info);
        if (this.activity.webView != null) {
            String tag = PostDetailActivity.TAG;
            this.activity.webView.loadPage("javascript:window.fav_client()");
        }
    }

    @Override
    public final void onFailure(String errmsg) {
        // A failure message of "exists" counts as already liked: the flag is set without changing
        // the count. Other failures change nothing.
        if ("exists".equals(errmsg)) {
            this.info.isLiked = true;
            this.activity.postInfoLiveData.postValue(this.info);
        }
    }
}
