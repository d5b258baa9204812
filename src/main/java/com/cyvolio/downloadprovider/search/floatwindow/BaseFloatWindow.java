/*
 * Base for a draggable overlay view: its constructor attaches a touch listener that moves the view
 * and sets the touching and moved flags, and a gesture detector that turns taps into clicks.
 * Subclasses react through the empty onPressed, onReleased and onDragEnd hooks.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

public abstract class BaseFloatWindow extends FrameLayout {
    GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new FloatWindowGestureListener(this);
    int statusBarHeight;
    View.OnClickListener clickListener;
    boolean touching;
    boolean moved;

    public BaseFloatWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context.getApplicationContext(), gestureListener);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        setOnTouchListener(new FloatWindowTouchListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void onPressed() {

    }

    public void onReleased() {

    }

    public void onDragEnd() {
    }
}
