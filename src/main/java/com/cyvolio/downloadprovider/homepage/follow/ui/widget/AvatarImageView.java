/*
 * Builds a composite avatar by inflating one layout into this FrameLayout and exposing its
 * circular avatar, account-type icon, live-status container and live-status animation as public
 * fields that callers set directly. Both constructors run the same inflation, so the fields are
 * filled as soon as the view is constructed.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvolio.common.widget.CircleImageView;
import com.cyvolio.downloadprovider.lite.R;

public class AvatarImageView extends FrameLayout {
    public CircleImageView avatarView;
    public ImageView accountTypeIcon;
    public View liveStatusLayout;
    public ImageView liveStatusAnim;

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the inflated views become children of this view and the returned
        // root is this view itself, so the lookups below search those new children.
        View root = LayoutInflater.from(context).inflate(R.layout.follow_tab_my_following_avatar_view, this, true);
        avatarView = root.findViewById(R.id.iv_avatar);
        accountTypeIcon = root.findViewById(R.id.iv_account_type);
        liveStatusLayout = root.findViewById(R.id.layout_live_status);
        liveStatusAnim = root.findViewById(R.id.iv_live_status_anim);
    }
}
