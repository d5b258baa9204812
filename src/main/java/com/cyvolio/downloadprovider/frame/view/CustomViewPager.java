package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; when it is off, touches reach the children instead.
 */
public class CustomViewPager extends ViewPager {
    private boolean scrollable = true;

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.scrollable) {
            return false;
        }
        // IllegalArgumentException from the base intercept is swallowed and treated as not
        // intercepting, so the touch does not crash the view.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.scrollable) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
