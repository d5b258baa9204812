/*
 * After a real-name check, opens the media picker for publishing a video into the current topic,
 * named by the activity's topic name.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.contentpublish.ContentPublishHelper;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.RealNameCallback;

final class PublishLoginCallback extends RealNameCallback {
    final TopicDetailActivity activity;
    PublishLoginCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(AuthStatus status) {
        // An uncertified user gets no picker and no message.
        if (status.isCertified) {
            ContentPublishHelper.openMediaPicker(activity, new MediaPickExtrasInfo("videoCollect", activity.topicName, true), "album", "video", "site");
        }
    }
}
