package com.cyvolio.downloadprovider.vod.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the player's side popups (video list, speed, ...): a focusable popup over the player that
 * closes on an outside tap and tells the player of every touch inside it, so the player can keep
 * its controls shown while the user works in the popup.
 */
public class BasePlayerPopup extends PopupWindow {
    protected final Context context;
    public OnActionListener actionListener;

    public BasePlayerPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (actionListener != null) {
                    actionListener.onAction();
                }
                return false;
            }
        });
    }

    /** A touch happened inside the popup. */
    public interface OnActionListener {
        void onAction();
    }
}
