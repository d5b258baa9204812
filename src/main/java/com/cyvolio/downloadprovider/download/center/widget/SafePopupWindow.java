/*
 * PopupWindow whose update overloads catch any Exception thrown by the platform implementation,
 * print its stack trace and pass it to ExceptionReporter instead of letting it reach the caller.
 * The constructors only forward to PopupWindow, and showing and dismissing are not overridden. A
 * failed update returns normally, so callers cannot tell that the window was not changed.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.app.b.ExceptionReporter;

public class SafePopupWindow extends PopupWindow {
    public SafePopupWindow() {
    }

    public SafePopupWindow(Context context) {
        super(context);
    }

    public SafePopupWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SafePopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // android.widget.PopupWindow
    public void update() {
        // Only Exception is caught, so an Error thrown by the platform still propagates.
        try {
            super.update();
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }

    @Override // android.widget.PopupWindow
    public void update(int width, int height) {
        try {
            super.update(width, height);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }

    @Override // android.widget.PopupWindow
    public void update(int x, int y, int width, int height) {
        try {
            super.update(x, y, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }

    /**
     * The force flag is passed through unchanged; the handling of a failure matches the other
     * overloads.
     */
    @Override // android.widget.PopupWindow
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }

    /**
     * The anchor-based overloads get the same handling, with the anchor view passed through as
     * given.
     */
    @Override // android.widget.PopupWindow
    public void update(View anchor, int width, int height) {
        try {
            super.update(anchor, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }

    @Override // android.widget.PopupWindow
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        try {
            super.update(anchor, xoff, yoff, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.report(e);
        }
    }
}
