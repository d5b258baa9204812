package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The panel over a short video that has played to the end: replay, and follow the publisher (with
 * the publisher's name) unless the user follows them already.
 */
public class FeedItemShareLayout extends LinearLayout {
    private final TextView replayView;
    private final TextView followTitleView;
    private final TextView followButton;
    private FeedVideoItemModel model;

    public FeedItemShareLayout(Context context) {
        this(context, null);
    }

    public FeedItemShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
        replayView = new TextView(context);
        replayView.setText("重播");
        replayView.setTextColor(Color.WHITE);
        addView(replayView);
        followTitleView = new TextView(context);
        followTitleView.setTextColor(Color.WHITE);
        addView(followTitleView);
        followButton = new TextView(context);
        followButton.setTextColor(Color.WHITE);
        addView(followButton);
        reset();
    }

    public void setClickReplayListener(View.OnClickListener listener) {
        replayView.setOnClickListener(listener);
    }

    public void setClickFollowListener(View.OnClickListener listener) {
        followButton.setOnClickListener(listener);
    }

    public void setFeedVideoItemModel(FeedVideoItemModel model) {
        this.model = model;
        if (model != null && model.userInfo != null) {
            setFeedFollowTitleText(model.userInfo.getNickname());
        }
        setFollowState(model != null && model.followInfo.isFollowed);
    }

    public void setFeedFollowTitleText(String name) {
        followTitleView.setText(name == null ? "" : name);
    }

    public void setFollowState(boolean followed) {
        followButton.setText(followed ? "已关注" : "+ 关注");
        followButton.setEnabled(!followed);
    }

    public void setFollowBtnClickable(boolean clickable) {
        followButton.setClickable(clickable);
    }

    /** Back to the hidden, not-yet-ended state. */
    public void reset() {
        setVisibility(GONE);
        followButton.setClickable(true);
        setFollowState(model != null && model.followInfo.isFollowed);
    }
}
