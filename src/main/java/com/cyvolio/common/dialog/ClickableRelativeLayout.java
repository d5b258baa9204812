/*
 * A RelativeLayout that feeds its touch events to a GestureDetector, so a registered
 * SimpleOnGestureListener hears single taps even when a child view handles the touch. Events seen
 * during interception go to the detector. onTouchEvent adds the rest of any gesture the layout
 * handles itself.
 */
package com.cyvolio.common.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ClickableRelativeLayout extends RelativeLayout {
    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext() is
     * already set here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new ClickGestureListener(this));

    GestureDetector.SimpleOnGestureListener gestureListener;

    public ClickableRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the layout accept the down event when no child does, so the rest
        // of that gesture arrives in onTouchEvent.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The detector only observes the event here; the super result decides interception, so
        // children still receive the touch.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event was already passed to the detector during interception.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener
                                                   simpleOnGestureListener) {
        this.gestureListener = simpleOnGestureListener;
    }
}
