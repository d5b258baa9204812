package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab of the movie-detail page: its title and, beside it, a count (such as the number of short
 * comments). A selected tab is drawn darker.
 */
public class TextViewWithNum extends LinearLayout {
    private final TextView textView;
    private final TextView numView;

    public TextViewWithNum(Context context) {
        this(context, null);
    }

    public TextViewWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(textView);
        numView = new TextView(context);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        numView.setPadding((int) (2 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(numView);
        setSelected(false);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getNum() {
        return numView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? Color.parseColor("#FF222222") : Color.parseColor("#FF999999");
        if (textView != null) {
            textView.setTextColor(color);
            numView.setTextColor(color);
        }
    }
}
