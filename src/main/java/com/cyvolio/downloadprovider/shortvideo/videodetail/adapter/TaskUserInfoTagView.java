/*
 * Overrides UserInfoTagView's VIP badge handling for a user tag view. setVip hides the badge for
 * non-VIP users and uses a fixed badge for VIP type 2. For other types it asks VipIconResolver for
 * an icon and hides the badge when the resolver returns 0. For any VIP user the whole tag view is
 * made visible, whichever badge is chosen.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.VipIconResolver;

public class TaskUserInfoTagView extends UserInfoTagView {
    public TaskUserInfoTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskUserInfoTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVip(VideoUserInfo userInfo) {
        VipExtra vipExtra = userInfo.getVipInfo();
        // A non-VIP user only has the badge hidden; the tag view's own visibility is left as it
        // was.
        if (!vipExtra.isVip) {
            vipInfo.setVisibility(View.GONE);
            return;
        }
        if (vipExtra.getVipType() == 2) {
            vipInfo.setBackgroundResource(R.drawable.ic_kuainiao_vip_new);
            vipInfo.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        } else {
            int resID = VipIconResolver.getVipIconRes(vipExtra);
            // A resource id of 0 means no icon, so the badge is hidden but the tag view is still
            // shown.
            if (resID != 0) {
                vipInfo.setBackgroundResource(resID);
                vipInfo.setVisibility(View.VISIBLE);
            } else {
                vipInfo.setVisibility(View.GONE);
            }
            setVisibility(View.VISIBLE);
        }
    }
}
