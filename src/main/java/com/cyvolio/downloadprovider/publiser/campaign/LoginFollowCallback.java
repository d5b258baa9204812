/*
 * Resumes following a topic on the detail screen once a login attempt ends.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginFollowCallback extends LoginResultCallback {
    final TopicDetailActivity activity;
    final String topicId;
    final String fromTag;
    LoginFollowCallback(TopicDetailActivity activity, String topicId, String fromTag) {
        this.activity = activity;
        this.topicId = topicId;
        this.fromTag = fromTag;
    }
    
    @Override
    public final void onResult(boolean success, int retCode, Object data) {
        // The current login state is read instead of the success flag, so a login that did not
        // succeed leaves the topic unfollowed.
        if (LoginHelper.isLoggedIn()) {
            activity.followTopic(topicId, fromTag);
        }
    }
}
