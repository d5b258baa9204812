package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.FollowReporter;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

import java.util.Collections;

/**
 * One recommended user of a recommend card: avatar, name and a follow button. A tap follows the user
 * (signing in first when needed); the card is told when it worked so it can show another candidate.
 */
public class RecommendFollowBaseView extends LinearLayout {

    public interface OnFollowSuccessListener {
        void onFollowSuccess();
    }

    FollowItem followItem;
    OnFollowSuccessListener onFollowSuccessListener;
    ViewHolder.From from = ViewHolder.From.REC_FOLLOW;
    private final ImageView avatarView;
    private final TextView nameView;
    final TextView followButton;
    private final FollowStateListener followStateListener = new FollowStateListener(this);

    public RecommendFollowBaseView(Context context) {
        this(context, null);
    }

    public RecommendFollowBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView);
        followButton = new TextView(context);
        followButton.setGravity(Gravity.CENTER);
        addView(followButton);
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onFollowClick();
            }
        });
        showUnfollowedState();
    }

    void onFollowClick() {
        if (followItem == null) {
            return;
        }
        if (LoginHelper.isLoggedIn()) {
            follow(followItem);
        } else {
            if (from == ViewHolder.From.REC_FOLLOW) {
                FollowReporter.reportFollow(null, false, "skip_login", "");
            }
            LoginHelper.getInstance().startLogin(getContext(), new FollowLoginCallback(this, followItem),
                    LoginFrom.FOLLOW_TAB, null);
        }
    }

    void setFrom(ViewHolder.From from) {
        this.from = from;
    }

    public void setOnFollowSuccessListener(OnFollowSuccessListener listener) {
        this.onFollowSuccessListener = listener;
    }

    public void bind(FollowItem item) {
        this.followItem = item;
        ChoicenessImageLoader.loadAvatar(item.avatarUrl, avatarView);
        nameView.setText(item.nickname);
        updateFollowState();
    }

    public void updateFollowState() {
        if (followItem != null && FollowManager2.getInstance().isFollowing(followItem.userId)) {
            showFollowedState();
        } else {
            showUnfollowedState();
        }
    }

    public void showFollowedState() {
        followButton.setText("已关注");
        followButton.setEnabled(false);
    }

    public void showUnfollowedState() {
        followButton.setText("+ 关注");
        followButton.setEnabled(true);
    }

    /** Follows the user; the button shows "followed" at once and goes back if the request fails. */
    public void follow(FollowItem item) {
        showFollowedState();
        FollowManager2.getInstance().follow(Collections.singletonList(item), new FollowPaymentCallback(this, item));
    }

    static void reportFollowResult(RecommendFollowBaseView view, FollowItem item, String result, String errorCode) {
        if (view.from == ViewHolder.From.REC_FOLLOW) {
            FollowReporter.reportFollow(Collections.singletonList(item.userId), true, result, errorCode);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FollowManager2.getInstance().addListener(followStateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FollowManager2.getInstance().removeListener(followStateListener);
    }
}
