package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user follows: the users first, then the topics (each topic row starts with "#"). A tap
 * opens the user's publisher page or the topic.
 */
public class FollowUserAndTopicActivity extends RelationListActivity {
    List<VideoUserInfo> users;
    List<TopicInfo> topics;

    public static void start(Context context, long userId, String kind, String from) {
        start(context, FollowUserAndTopicActivity.class, userId, from);
    }

    @Override
    int titleRes() {
        return R.string.follow_list_title;
    }

    @Override
    void load() {
        PublisherInfo.loadRelation(this.userId, "follows", new PaymentBaseItem.PaymentCallback<List<VideoUserInfo>>() {
            @Override
            public void onSuccess(List<VideoUserInfo> result) {
                users = result;
                show();
            }

            @Override
            public void onFailure(String message) {
                users = new ArrayList<>();
                show();
            }
        });
        FollowManager2.getInstance().requestFollowTopics(this.userId, 0, new PaymentBaseItem.PaymentCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                List<TopicInfo> list = new ArrayList<>();
                if (result instanceof List) {
                    for (Object o : (List<?>) result) {
                        if (o instanceof TopicInfo) {
                            list.add((TopicInfo) o);
                        }
                    }
                }
                topics = list;
                show();
            }

            @Override
            public void onFailure(String message) {
                topics = new ArrayList<>();
                show();
            }
        });
    }

    /** Shows the rows once both lists are in. */
    void show() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (users == null || topics == null || isFinishing()) {
                    return;
                }
                List<Object> rows = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for (VideoUserInfo user : users) {
                    rows.add(user);
                    labels.add(label(user));
                }
                for (TopicInfo topic : topics) {
                    rows.add(topic);
                    labels.add("#" + topic.topicName);
                }
                showRows(rows, labels);
            }
        });
    }

    @Override
    void onRowClick(Object row) {
        if (row instanceof TopicInfo) {
            TopicDetailActivity.start(this, ((TopicInfo) row).topicName, this.from);
            return;
        }
        super.onRowClick(row);
    }
}
