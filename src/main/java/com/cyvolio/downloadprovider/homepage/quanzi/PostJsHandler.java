/*
 * Handles JS calls from the post page. Like reports, the hide-loading signal and delete requests
 * go to PostDetailActivity, and returning true marks a call as handled.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;
import com.cyvolio.downloadprovider.web.base.core.MethodName;

import org.json.JSONException;
import org.json.JSONObject;

final class PostJsHandler extends JsApiHandler {
    final PostDetailActivity activity;

    PostJsHandler(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final boolean handleMethod(MethodName methodName, JSONObject params, String callback) throws JSONException {
        switch (methodName) {
                case xlLikeClick:
                    PostDetailActivity.onJsLikeClick(this.activity, params);
                    return true;
                case xlHideLoading:
                    // The flag is set before the check, so the loading view hides at once if the
                    // page and post info are already done.
                    this.activity.jsLoadingHidden = true;
                    PostDetailActivity.hideLoadingIfReady(this.activity);
                    return true;
                case xlDeleteClick:
                    PostDetailActivity.showDeleteDialog(this.activity, params);
                    return true;
                default:
                    break;
            }
        // Any other method returns false and is left unhandled here.
        return false;
    }
}
