package com.cyvolio.downloadprovider.download.tasklist.list.widget.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one popup below an anchor view at a time; the owner hears when it closes (by itself, by
 * a touch outside or by dismiss()).
 */
public class PopupController {
    public interface DismissCallback {
        void onDismiss();
    }

    private PopupWindow popupWindow;

    /** Shows the content below the anchor; a popup already shown is closed first. */
    public void show(View anchor, View content, final DismissCallback callback) {
        dismiss();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
