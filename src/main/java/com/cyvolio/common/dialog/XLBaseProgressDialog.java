/*
 * A deprecated ProgressDialog that checks the host Activity before showing or dismissing. An
 * Activity context becomes the owner. show() runs only while that Activity is not finishing and
 * has a window, and dismiss() returns early while it is finishing. Exceptions are printed rather
 * than thrown, and callers can attach a tag.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

@Deprecated
public class XLBaseProgressDialog extends ProgressDialog {
    protected Context mCtx;
    protected Object mTag;

    public XLBaseProgressDialog(Context context) {
        super(context);
        setContext(context);
    }

    public XLBaseProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContext(context);
    }

    private void setContext(Context con) {
        this.mCtx = con;
        // Only an Activity context is recorded as owner, which the Activity checks in show rely
        // on.
        if (con instanceof Activity) {
            setOwnerActivity((Activity) con);
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mCtx instanceof Activity) {
                // A finishing Activity skips the dismiss; a non-Activity context dismisses only
                // while the dialog is showing.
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

    public void setTag(Object obj) {
        mTag = obj;
    }

    @Override
    public void show() {
        try {
            // The owner Activity is used when mCtx is not an Activity; with neither, show runs
            // without a check.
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
            // The exception is printed and swallowed, so a failed show leaves the dialog hidden
            // without throwing.
            e.printStackTrace();
        }
    }
}
