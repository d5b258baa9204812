/*
 * A horizontal header that inflates the pay page's user info layout, styles the user name bold and
 * sends taps to PayUserInfoClickListener to prompt login. setUserIcon loads the avatar from a URL
 * for a logged-in user and falls back to the default avatar otherwise. The name, level, expiry and
 * year-VIP views are package-visible so other classes in the package fill them in.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.widget.CircleImageView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.image.PayImageLoader;
import com.cyvolio.downloadprovider.member.payment.style.PayTextStyler;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

public final class PayUserInfoView extends LinearLayout {
    private CircleImageView avatarView;
    TextView memberLevelView;
    TextView nameView;
    TextView expireDateView;
    ImageView yearVipView;

    public PayUserInfoView(Context context, @Nullable AttributeSet attrs) {
        // Layout-inflation entry point; delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public PayUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the lookups below search inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.payment_user_info_view, this, true);
        avatarView = (CircleImageView) inflate.findViewById(R.id.pay_user_avatar_iv);
        nameView = (TextView) inflate.findViewById(R.id.pay_user_name_tv);
        memberLevelView = (TextView) inflate.findViewById(R.id.pay_user_member_level_tv);
        expireDateView = (TextView) inflate.findViewById(R.id.pay_user_expire_date_tv);
        yearVipView = (ImageView) inflate.findViewById(R.id.pay_user_year_vip_iv);
        PayTextStyler.applyStyle(nameView, TypefaceUtil.getBoldTypeface(context));
        // Only the inner info container is clickable, not the whole header.
        inflate.findViewById(R.id.pay_user_info_ll).setOnClickListener(new PayUserInfoClickListener(this));
    }

    final void setUserIcon(String str) {
        // Login state is read only after the pay center helper is initialised.
        PayCenterHelper.Holder.init();
        if (LoginHelper.getInstance().isLoggedIn()) {
            // A null or empty URL becomes "", so the loader always receives a non-null string and
            // shows the default avatar drawable.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            PayImageLoader.load(getContext(), str, this.avatarView, R.drawable.user_center_default_avatar);
            return;
        }
        // Logged-out users always see the default avatar, whatever URL was passed.
        this.avatarView.setImageResource(R.drawable.user_center_default_avatar);
    }
}
