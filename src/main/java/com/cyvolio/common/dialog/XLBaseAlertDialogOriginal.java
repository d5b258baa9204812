/*
 * An AlertDialog whose show() and dismiss() check the state of a host Activity. When built with an
 * Activity context, it records that Activity as owner. show() then runs only while the Activity is
 * not finishing and has a window, and dismiss() returns early once the Activity is finishing.
 * Exceptions from either call are printed, never thrown, and callers can attach a tag object.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * dismiss/show 前检查宿主Activity状态的AlertDialog
 */

public class XLBaseAlertDialogOriginal extends AlertDialog {
    protected Context mCtx;
    protected Object mTag;

    public XLBaseAlertDialogOriginal(Context context) {
        super(context);
        setContext(context);
    }

    public XLBaseAlertDialogOriginal(Context context, int themeResId) {
        super(context, themeResId);
        setContext(context);
    }

    public XLBaseAlertDialogOriginal(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContext(context);
    }

    /**
     * Each constructor calls this, so mCtx is set before show or dismiss can run.
     */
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
                // A finishing Activity skips the dismiss completely. With a non-Activity context,
                // the dismiss runs only while the dialog is showing.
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
            // Any exception is printed and swallowed, so dismiss never throws to its caller.
            e.printStackTrace();
        }
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object obj) {
        mTag = obj;
    }

    @Override
    public void show() {
        try {
            // The owner Activity, possibly set by another caller, is checked only when mCtx is not
            // an Activity. If there is neither, show runs without any check.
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
            // A failing show is printed and swallowed, so the caller continues with the dialog not
            // shown.
            e.printStackTrace();
        }
    }
}
