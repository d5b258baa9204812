package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-window popup of the download center: its view sits over a dimmed background, and back or
 * a touch on the background closes it.
 */
public class DownloadCenterPopupWindow extends PopupWindow {
    protected final View contentView;

    public DownloadCenterPopupWindow(Context context, View contentView, int gravity) {
        super(new FrameLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.contentView = contentView;
        FrameLayout root = (FrameLayout) getContentView();
        root.setBackgroundColor(0x66000000);
        contentView.setClickable(true);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new DialogKeyListener(this));
        root.setOnTouchListener(new DialogTouchListener(this));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public DownloadCenterPopupWindow(Context context, View contentView) {
        this(context, contentView, Gravity.BOTTOM);
    }
}
