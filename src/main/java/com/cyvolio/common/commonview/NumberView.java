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

    public void setMax(int max) {
        this.max = max;
    }

    public void setHideZero(boolean hideZero) {
        this.hideZero = hideZero;
    }

    public void setNumber(int number) {
        setText(number > max ? max + "+" : String.valueOf(Math.max(0, number)));
        setVisibility(hideZero && number <= 0 ? GONE : VISIBLE);
    }
}
