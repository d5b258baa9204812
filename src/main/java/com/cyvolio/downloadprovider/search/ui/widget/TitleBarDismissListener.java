/*
 * Runs when the create-task popup closes: it restores the activity window to full opacity,
 * restores the anchor view through ViewUtil.restore, then has HomeTitleBar clear its popup
 * reference.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvolio.common.androidutil.ViewUtil;

final class TitleBarDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;
    final HomeTitleBar titleBar;

    TitleBarDismissListener(HomeTitleBar homeTitleBar, Activity activity) {
        this.titleBar = homeTitleBar;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // With a null activity, the window and anchor are left as they are, but the popup
        // reference is still cleared.
        if (this.activity != null) {
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.alpha = 1.0f;
            this.activity.getWindow().setAttributes(attributes);
            ViewUtil.restore(this.titleBar.popupAnchorView);
        }
        HomeTitleBar.clearCreateTaskPopup(this.titleBar);
    }
}
