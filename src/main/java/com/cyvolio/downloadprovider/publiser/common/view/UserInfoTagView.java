package com.cyvolio.downloadprovider.publiser.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * The tags next to a user's name; here the VIP badge, shown for VIP users only.
 */
public class UserInfoTagView extends LinearLayout {
    protected final ImageView vipInfo;

    public UserInfoTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.vipInfo = new ImageView(context);
        this.vipInfo.setVisibility(View.GONE);
        addView(this.vipInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setUserInfo(VideoUserInfo userInfo) {
        setVip(userInfo);
    }

    public void setVip(VideoUserInfo userInfo) {
        if (userInfo == null || userInfo.getVipInfo() == null || !userInfo.getVipInfo().isVip) {
            this.vipInfo.setVisibility(View.GONE);
            return;
        }
        this.vipInfo.setBackgroundResource(R.drawable.user_vip_tag);
        this.vipInfo.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }
}
