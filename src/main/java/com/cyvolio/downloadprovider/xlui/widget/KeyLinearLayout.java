package com.cyvolio.downloadprovider.xlui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/** A LinearLayout that tells a listener of the key events it receives (a popup's content uses it to close on back). */
public class KeyLinearLayout extends LinearLayout {
    public interface OnKeyEventListener {
        boolean onKeyEvent(KeyEvent event);
    }

    private OnKeyEventListener keyEventListener;

    public KeyLinearLayout(Context context) {
        super(context);
    }

    public KeyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
