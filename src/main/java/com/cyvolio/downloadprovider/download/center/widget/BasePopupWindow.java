package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The app's pop-up menus: as large as their content, focusable, closed by a touch outside.
 */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View anchor;
    private int xOffset;
    private int yOffset;

    /** Where showPopup places the menu: below the anchor, moved by the offsets (pixels). */
    public void setAnchor(View anchor, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /** Shows the menu below the anchor set with setAnchor; without an anchor nothing is shown. */
    public void showPopup() {
        if (anchor != null && anchor.getWindowToken() != null && !isShowing()) {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }
}
