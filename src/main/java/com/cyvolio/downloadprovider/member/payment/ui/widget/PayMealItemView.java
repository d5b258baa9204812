/*
 * Checkable row that shows month, price and saving text, plus a selection mark that is visible
 * only while the row is checked. Its child views are looked up once after inflation, so the
 * inflated layout must contain them under the expected ids. Two static helpers compute a formatted
 * per-month price and a remainder clamped at zero.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

public class PayMealItemView extends RelativeLayout implements Checkable {
    private boolean checked;
    /**
     * Both constructors set it to true; setIsNeedHideSubscript changes it.
     */
    public boolean needHideSubscript;
    public TextView priceView;
    private ImageView selectFlagView;
    public TextView monthView = null;
    public TextView saveView = null;

    public PayMealItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.needHideSubscript = true;
    }

    public PayMealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.needHideSubscript = true;
    }

    @Override // android.widget.RelativeLayout, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.monthView = (TextView) findViewById(R.id.meal_month);
        this.priceView = (TextView) findViewById(R.id.meal_price);
        this.saveView = (TextView) findViewById(R.id.meal_save);
        this.selectFlagView = (ImageView) findViewById(R.id.meal_select_flag_iv);
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(this.checked);
        this.selectFlagView.setVisibility(this.checked ? VISIBLE : GONE);
    }

    public void setIsNeedHideSubscript(boolean needHideSubscript) {
        this.needHideSubscript = needHideSubscript;
    }

    @Override // android.widget.Checkable
    public boolean isChecked() {
        return this.checked;
    }

    @Override // android.widget.Checkable
    public void toggle() {
        setChecked(this.checked ? false : true);
    }

    /**
     * Divides the total by the month count before formatting: 12 months at 120 formats 10.0.
     */
    public static String formatMonthlyPrice(int month, float monthlyPrice) {
        return PayUtil.formatPrice(monthlyPrice / ((float) month));
    }

    /**
     * Computes i times balance minus available and clamps the result at zero: i 3, balance 10 and
     * available 25 give 5, while available 40 gives 0.
     */
    public static float calcRemainder(int i, float balance, float available) {
        float remainder = (i * balance) - available;
        if (remainder < 0.0f) {
            return 0.0f;
        }
        return remainder;
    }
}
