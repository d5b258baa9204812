package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The app's loading page: a spinner over a background. Type 1 is the full-page loading (opaque background),
 * type 2 the light one over existing content (transparent background).
 */
public class UnifiedLoadingView extends FrameLayout {
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_LIGHT = 2;

    private final ProgressBar progressBar;
    private int type = TYPE_PAGE;
    private int pageBgColor = 0xffffffff;

    public UnifiedLoadingView(Context context) {
        this(context, null);
    }

    public UnifiedLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnifiedLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyType();
    }

    public void setType(int type) {
        this.type = type;
        applyType();
    }

    public void setPageLoadingViewBgColor(int color) {
        this.pageBgColor = color;
        applyType();
    }

    private void applyType() {
        setBackgroundColor(type == TYPE_LIGHT ? 0 : pageBgColor);
    }

    public void show() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showLoading() {
        show();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
