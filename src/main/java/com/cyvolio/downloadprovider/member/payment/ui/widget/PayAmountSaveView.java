package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay page's amount row: the amount to pay with its unit, the amount saved, and a tip about
 * the selected meal.
 */
public class PayAmountSaveView extends LinearLayout {
    private final TextView unitView;
    private final TextView payView;
    private final TextView saveView;
    private final TextView tipView;

    public PayAmountSaveView(Context context) {
        this(context, null);
    }

    public PayAmountSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        unitView = add(context, "¥");
        payView = add(context, "");
        saveView = add(context, "");
        tipView = add(context, "");
    }

    private TextView add(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        addView(view);
        return view;
    }

    public PayAmountSaveView setSaveTextSize(int sp) {
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public PayAmountSaveView setPayTextSize(int sp) {
        payView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public PayAmountSaveView setTipTextSize(int sp) {
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public PayAmountSaveView setUnitTextSize(int sp) {
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public void setPayAmount(float amount) {
        payView.setText(format(Math.max(amount, 0.0f)));
    }

    /** No saving hides the saving text. */
    public void setSaveAmount(float amount) {
        saveView.setText(amount > 0.0f ? "已省" + format(amount) + "元" : "");
    }

    public void setOperateTip(CharSequence tip) {
        tipView.setText(tip);
    }

    static String format(float amount) {
        return amount == (int) amount ? String.valueOf((int) amount) : String.format("%.2f", amount);
    }
}
