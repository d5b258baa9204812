package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Bottom tab whose icon is a Lottie animation that plays on click and on selection.
 */
public class XLBottomTabAnimationView extends XLTabView {
    private LottieAnimationView lottieIcon = null;
    private TextView titleView = null;

    public XLBottomTabAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public XLBottomTabAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public XLBottomTabAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    @Override
    public final XLTabView setTitleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.titleView.setTextColor(colorStateList);
        }
        return this;
    }

    @Override
    protected final void initView(Context context) {
        // Called from every constructor, so the fields are set before any setter can run.
        LayoutInflater.from(getContext()).inflate(R.layout.common_bottom_tab_animation_item, this, true);
        this.lottieIcon = (LottieAnimationView) findViewById(R.id.lav_icon);
        // The title id comes from a different R class than the other views.
        this.titleView = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        this.unreadPointView = (ImageView) findViewById(R.id.iv_unread_point);
    }

    @Override
    public final XLTabView setTitle(String str) {
        super.setTitle(str);
        this.titleView.setText(str);
        return this;
    }

    @Override
    public final void onTabClick() {
        super.onTabClick();
        playIfNeeded(true);
    }

    private void playIfNeeded(boolean z) {
        // With z true the animation restarts even if it is already playing; with z false it starts
        // only when idle.
        if (z || !this.lottieIcon.isAnimating()) {
            this.lottieIcon.playAnimation();
        }
    }

    @Override
    public void setSelection(boolean z) {
        if (z) {
            playIfNeeded(false);
        } else {
            // On deselect the animation is stopped and rewound to frame 0, so the next selection
            // plays from the start.
            this.lottieIcon.cancelAnimation();
            this.lottieIcon.setProgress(0.0f);
        }
        this.titleView.setSelected(z);
    }

    @Override
    public final XLTabView setIconResource(int i) {
        this.lottieIcon.setImageResource(i);
        return this;
    }

    public void setIconAnimation(String str) {
        this.lottieIcon.setAnimation(str);
    }

    public void setIconImageAssetsFolder(String str) {
        this.lottieIcon.setImageAssetsFolder(str);
    }
}
