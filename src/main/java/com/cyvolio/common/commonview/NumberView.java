package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view showing a number. */
public class NumberView extends TextView {
    public NumberView(Context context) {
        super(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
