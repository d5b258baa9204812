/*
 * A full-size container that inflates a layout holding one Lottie animation and exposes that
 * animation view as a public field. Code such as ProgressUpdateListener can then drive its
 * progress directly.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.lite.R;

public class DoubleClickAnimationView extends RelativeLayout {

    public LottieAnimationView lottieView;

    public DoubleClickAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public DoubleClickAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoubleClickAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's children are added straight into this
        // RelativeLayout instead of being returned as a separate root.
        LayoutInflater.from(context).inflate(R.layout.double_click_like_view, this, true);
        // These match-parent params stay if the view is later added to a parent with addView and
        // no params. A parent that passes its own params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottieView = (LottieAnimationView) findViewById(R.id.double_click_lottie_view);
    }
}
