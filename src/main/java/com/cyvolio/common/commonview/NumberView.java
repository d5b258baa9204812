package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view showing a number ("99+" above its maximum; hidden at 0 when hideZero). */
public class NumberView extends TextView {
    private int max = 99;
    private boolean hideZero = true;

    public NumberView(Context context) {
        super(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
