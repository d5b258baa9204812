package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.FollowInfo;

/**
 * Publisher row of the detail page: avatar, nickname and a follow button, with a divider under it.
 * A tap on the avatar or name is action 2 (open the publisher), on the follow button action 3
 * (follow); both pass the VideoUserInfo.
 */
public class ShortMoviePublisherInfoView extends LinearLayout implements View.OnClickListener {
    private final ImageView avatarIv;
    private final TextView nameTv;
    private final TextView followTv;
    private final View divider;
    private ShortMovieDetailAdapter.OnItemActionListener listener;
    private VideoUserInfo userInfo;
    /** The row sits in an ad: its publisher can't be followed from here. */
    private boolean fromAd;

    public ShortMoviePublisherInfoView(Context context) {
        this(context, null);
    }

    public ShortMoviePublisherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        avatarIv = new ImageView(context);
        avatarIv.setBackgroundColor(Color.parseColor("#BDBDBD"));
        row.addView(avatarIv, new LayoutParams(36 * dp, 36 * dp));
        nameTv = new TextView(context);
        nameTv.setTextColor(Color.parseColor("#222222"));
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameTv.setPadding(8 * dp, 0, 8 * dp, 0);
        row.addView(nameTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        followTv = new TextView(context);
        followTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        followTv.setPadding(10 * dp, 4 * dp, 10 * dp, 4 * dp);
        row.addView(followTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, dp));
        avatarIv.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        followTv.setOnClickListener(this);
    }

    public void setListener(ShortMovieDetailAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setFromAd(boolean fromAd) {
        this.fromAd = fromAd;
        if (fromAd) {
            followTv.setVisibility(GONE);
        }
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /** Either may be null: no publisher hides the row, no follow info hides the button. */
    public void setData(VideoUserInfo userInfo, FollowInfo followInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        nameTv.setText(userInfo.getNickname() == null ? "" : userInfo.getNickname());
        ChoicenessImageLoader.getInstance().loadAvatar(userInfo.getPortraitUrl(), avatarIv);
        if (followInfo == null || fromAd) {
            followTv.setVisibility(GONE);
        } else {
            followTv.setVisibility(VISIBLE);
            followTv.setText(followInfo.isFollowed ? "已关注" : "+ 关注");
            followTv.setTextColor(Color.parseColor(followInfo.isFollowed ? "#9E9E9E" : "#1E88E5"));
            followTv.setEnabled(!followInfo.isFollowed);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null || userInfo == null) {
            return;
        }
        listener.onItemAction(v, v == followTv ? 3 : 2, userInfo);
    }
}
