package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-page option row (auto-renew, agreement ...): a label and a check box. A tap anywhere on the
 * row flips the box when toggleOnClick is set, then the row's own click listener runs.
 */
public class PayOperateLayout extends LinearLayout {
    public final TextView textView;
    public final CheckBox checkBox;
    public boolean toggleOnClick = true;
    View.OnClickListener onClickListener;

    public PayOperateLayout(Context context) {
        this(context, null);
    }

    public PayOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        addView(checkBox);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        super.setOnClickListener(new PayOperateClickListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }
}
