package com.cyvolio.downloadprovider.homepage.quanzi;

import android.content.DialogInterface;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback;

/**
 * "Confirm" in the delete dialog: deletes the post (or the comment, when masterId names the post it
 * answers) as the page asked: deleteType 1 is a circle admin's removal, any other the author's own. The page is told
 * through JS so it removes the entry; the whole page closes when the shown post itself went.
 */
final class PostDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailActivity activity;
    final String circleId;
    final String postId;
    final String masterId;
    final String reason;
    final int deleteType;
    final String extra;

    PostDeleteConfirmListener(PostDetailActivity activity, String circleId, String postId, String masterId, String reason,
                              int deleteType, String extra) {
        this.activity = activity;
        this.circleId = circleId;
        this.postId = postId;
        this.masterId = masterId;
        this.reason = reason;
        this.deleteType = deleteType;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostDetailActivity.dismissDialog(this.activity.deleteDialog);
        if (this.activity.postApi == null) {
            this.activity.postApi = new CirclePostApi();
        }
        ThreadPools.execute(new DeletePostTask(this.activity.postApi, this.circleId, this.postId, this.deleteType,
                this.masterId, this.reason, new ActionCallback() {
            @Override
            public void onSuccess() {
                XLToast.showToast("删除成功");
                if (activity.webView != null) {
                    activity.webView.loadPage("javascript:window.delete_client('" + postId + "','" + extra + "')");
                }
                if (postId != null && postId.equals(activity.postId)) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(String message) {
                XLToast.showToast("删除失败");
            }
        }));
    }
}
