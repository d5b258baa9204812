/*
 * Reacts to a completed topic follow action by sending a local broadcast with action
 * "new_topic_follow". When the fragment is the follow tab (type 1), it then reloads the list
 * through dispatchUserInvisible.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicActionCallback;

final class FollowTopicObserver implements TopicActionCallback {

    final TopicsFragment fragment;

    FollowTopicObserver(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // LocalBroadcastManager delivers the intent only to receivers registered within this app's
        // process.
        Intent intent = new XLIntent();
        intent.setAction("new_topic_follow");
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent);
        if (fragment.type == 1) {
            // 刷新关注页面
            fragment.dispatchUserInvisible();
        }
    }
}
