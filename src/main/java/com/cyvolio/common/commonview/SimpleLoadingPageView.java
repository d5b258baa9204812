package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a tip line under it; type 0 on a white page, type 1 on a dimmed one. */
public class SimpleLoadingPageView extends LinearLayout {
    public static final int DEFAULT_TYPE = 0;
    public static final int DIM_TYPE = 1;

    private final ProgressBar progressBar;
    private final TextView tipView;

    public SimpleLoadingPageView(Context context) {
        this(context, DEFAULT_TYPE);
    }

    public SimpleLoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        tipView = new TextView(context);
        init(DEFAULT_TYPE);
    }

    public SimpleLoadingPageView(Context context, int type) {
        super(context);
        progressBar = new ProgressBar(context);
        tipView = new TextView(context);
        init(type);
    }

    private void init(int type) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(type == DIM_TYPE ? 0x99000000 : 0xffffffff);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTip(CharSequence tip) {
        tipView.setText(tip);
    }

    public void startLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
        startLoading();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
