/*
 * A Dialog whose show() and dismiss() check the host Activity first. An Activity context is stored
 * in mCtx and set as the owner. show() runs only while that Activity is not finishing and has a
 * window, and dismiss() returns early once it is finishing. Exceptions from both calls are printed
 * instead of thrown. The class also keeps a tag object and offers isOutOfBounds, which tests
 * whether a touch lies outside the window plus the system touch slop.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class XLBaseDialog extends Dialog {
    /**
     * This field is public, so subclasses and other code can read the construction context
     * directly.
     */
    public Context mCtx;
    protected Object mTag;

    public XLBaseDialog(Context context) {
        super(context);
        setContext(context);
    }

    public XLBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContext(context);
    }

    public XLBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContext(context);
    }

    private void setContext(Context con) {
        this.mCtx = con;
        if (con instanceof Activity) {
            setOwnerActivity((Activity) con);
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mCtx instanceof Activity) {
                // dismiss returns here while the Activity is finishing; with a non-Activity
                // context, it acts only while the dialog is showing.
                if (((Activity) mCtx).isFinishing()) {
                    return;
                }
                super.dismiss();
            } else {
                if (isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * Tests whether the event's coordinates lie outside the decor view by more than the window
     * touch slop. For example, with a slop of 32 and a width of 600, x = 640 is outside but x =
     * 620 is inside.
     */
    protected boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        // Before layout the decor view's size is 0, so only points within the slop of the origin
        // count as inside.
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (slop + decorView.getWidth()))
                || (y > (slop + decorView.getHeight()));
    }

    public void setTag(Object obj) {
        mTag = obj;
    }

    @Override
    public void show() {
        try {
            // The owner Activity is used when mCtx is not an Activity. If there is neither, show
            // runs without a check.
            Activity activity = getOwnerActivity();
            if (mCtx instanceof Activity) {
                activity = (Activity) mCtx;
            }
            if (activity != null) {
                if (!activity.isFinishing() && activity.getWindow() != null) {
                    super.show();
                }
            } else {
                super.show();
            }
        } catch (Exception e) {
            // A failed show is printed and swallowed, so callers never see the exception.
            e.printStackTrace();
        }
    }
}
