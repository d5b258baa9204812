package com.cyvolio.downloadprovider.member.payment.style;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Puts the pay pages' fonts (digits, bold, regular) on their text views; a font that could not be
 * loaded leaves the view's own font.
 */
public final class PayTextStyler {
    private PayTextStyler() {
    }

    public static void applyStyle(TextView view, Typeface typeface) {
        if (view != null && typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public static void setTypeface(TextView view, Typeface typeface) {
        applyStyle(view, typeface);
    }
}
