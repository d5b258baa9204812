/*
 * Builds a non-focusable popup that shows the auto-renew tip layout at its wrapped content size
 * and can be dismissed by touches outside it.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;

import com.cyvolio.downloadprovider.download.center.widget.SafePopupWindow;
import com.cyvolio.downloadprovider.lite.R;

public final class AutoRenewTipPopup extends SafePopupWindow {
    public AutoRenewTipPopup(Context context) {
        super(context);
        setAnimationStyle(R.style.PopupTopAnim);
        // An empty background drawable is set because PopupWindow on older Android versions only
        // dismisses on outside touches when it has a background.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(context).inflate(R.layout.payment_auto_renew_tip_view, null));
        // -2 is WRAP_CONTENT, so the popup takes the measured size of the inflated tip layout.
        setWidth(-2);
        setHeight(-2);
        setOutsideTouchable(true);
        setTouchable(true);
        // Not focusable, so the activity underneath keeps key and input focus while the tip is
        // visible.
        setFocusable(false);
    }
}
