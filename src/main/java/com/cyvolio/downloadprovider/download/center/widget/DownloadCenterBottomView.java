package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The action bar at the bottom of the download center's edit mode; it slides up and down, and the
 * sibling "expand_view" is shown only while it is up.
 */
public class DownloadCenterBottomView extends LinearLayout {
    public DownloadCenterBottomView(Context context) {
        this(context, null);
    }

    public DownloadCenterBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // taps between the buttons stay on the bar
        setOnClickListener(new BottomViewClickListener(this));
    }

    public final void show() {
        setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new BottomViewShowAnimListener(this));
        startAnimation(animation);
    }

    public final void hide() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new BottomViewHideAnimListener(this));
        startAnimation(animation);
    }
}
