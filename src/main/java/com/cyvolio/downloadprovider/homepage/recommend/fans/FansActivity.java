package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.content.Context;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans of a user (the users who follow them), newest first.
 */
public class FansActivity extends RelationListActivity {

    /** kind is the publisher kind of the user (unused by the list); from is the statistics source. */
    public static void start(Context context, long userId, String kind, String from) {
        start(context, FansActivity.class, userId, from);
    }

    @Override
    int titleRes() {
        return R.string.fans_list_title;
    }

    @Override
    void load() {
        PublisherInfo.loadRelation(this.userId, "fans", new PaymentBaseItem.PaymentCallback<List<VideoUserInfo>>() {
            @Override
            public void onSuccess(List<VideoUserInfo> users) {
                if (isFinishing()) {
                    return;
                }
                List<Object> rows = new ArrayList<Object>(users);
                List<String> labels = new ArrayList<>();
                for (VideoUserInfo user : users) {
                    labels.add(label(user));
                }
                showRows(rows, labels);
            }

            @Override
            public void onFailure(String message) {
                if (!isFinishing()) {
                    showError();
                }
            }
        });
    }
}
