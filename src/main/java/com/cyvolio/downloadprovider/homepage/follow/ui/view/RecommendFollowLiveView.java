package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

/**
 * A recommended user who may be live now: a "live" mark under the name, a tap on the card opens the
 * user's page and the button follows the user.
 */
public final class RecommendFollowLiveView extends RecommendFollowBaseView {
    private final TextView liveMark;

    public RecommendFollowLiveView(Context context) {
        super(context);
        this.liveMark = new TextView(context);
        this.liveMark.setGravity(Gravity.CENTER);
        this.liveMark.setText("直播中");
        this.liveMark.setTextColor(Color.WHITE);
        this.liveMark.setBackgroundColor(Color.parseColor("#FF4D4F"));
        this.liveMark.setVisibility(GONE);
        addView(this.liveMark, 2);
    }

    final void onFollowClick(FollowItem item) {
        this.followItem = item;
        onFollowClick();
    }

    final void openUserPage(Context context, FollowItem item) {
        PublisherActivity.start(context, item.userId, item.kind, item.nickname, item.avatarUrl, PublisherActivity.From.OTHER);
    }
}
