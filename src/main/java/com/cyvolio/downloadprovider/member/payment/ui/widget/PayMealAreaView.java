package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityStyle;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.PayMealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The meals of a pay page, one row each, with the auto-renew box under them. One meal is selected
 * at a time; a campaign meal (ActivityStyle) carries the campaign's text as its tip.
 */
public class PayMealAreaView extends LinearLayout {
    public interface OnPayMealSelectListener {
        void onPayMealSelected();
    }

    private final LinearLayout mealsLayout;
    private final CheckBox renewBox;
    private final List<IPayMeal> meals = new ArrayList<>();
    private IPayMeal selected;
    private int activityPriority = -1;
    private OnPayMealSelectListener listener;
    /** The entry of the pay page, reported with each meal the user picks; null reports nothing. */
    private String reportFrom;

    public PayMealAreaView(Context context) {
        this(context, null);
    }

    public PayMealAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mealsLayout = new LinearLayout(context);
        mealsLayout.setOrientation(HORIZONTAL);
        addView(mealsLayout);
        renewBox = new CheckBox(context);
        renewBox.setChecked(true);
        renewBox.setVisibility(GONE);
        addView(renewBox);
    }

    public void setPayMealItemSelectListener(OnPayMealSelectListener listener) {
        this.listener = listener;
    }

    public void setRenewTextSize(int sp) {
        renewBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRenewText(CharSequence text) {
        renewBox.setText(text);
    }

    /**
     * Shows the meals and selects the one of selectedMonth (the first meal when none has it);
     * activityPriority is the campaign's priority, -1 without a campaign.
     */
    public void setPayMeals(List<IPayMeal> payMeals, int selectedMonth, int activityPriority) {
        this.activityPriority = activityPriority;
        meals.clear();
        meals.addAll(payMeals);
        mealsLayout.removeAllViews();
        IPayMeal toSelect = meals.isEmpty() ? null : meals.get(0);
        for (final IPayMeal meal : meals) {
            TextView item = new TextView(getContext());
            // an upgrade meal is the member's remaining days, with the months it adds (a mixed meal)
            String length = meal.getMonth() + "个月";
            if (meal instanceof MixPayMealItem) {
                length = ((MixPayMealItem) meal).tdays + "天" + (meal.getMonth() > 0 ? "+" + length : "");
            }
            item.setText(length + " ¥" + PayAmountSaveView.format(meal.getTotalMoney()));
            item.setTag(meal);
            item.setBackgroundResource(R.drawable.pay_float_choice_bg);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(meal);
                }
            });
            mealsLayout.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            if (meal.getMonth() == selectedMonth) {
                toSelect = meal;
            }
        }
        selected = null;
        if (toSelect != null) {
            select(toSelect);
        }
    }

    public void setPayReporter(String from) {
        this.reportFrom = from;
    }

    void select(IPayMeal meal) {
        selected = meal;
        if (reportFrom != null) {
            PayEventReporter.reportPriceEvent(reportFrom, meal.getMonth(), meal.getTotalMoney());
        }
        for (int i = 0; i < mealsLayout.getChildCount(); i++) {
            View item = mealsLayout.getChildAt(i);
            item.setSelected(item.getTag() == meal);
        }
        if (listener != null) {
            listener.onPayMealSelected();
        }
    }

    public IPayMeal getSelectedMeal() {
        return selected;
    }

    public boolean isMealSelected() {
        return selected != null;
    }

    /** Takes the meals away until new ones are set. */
    public void resetMeals() {
        meals.clear();
        mealsLayout.removeAllViews();
        selected = null;
    }

    /** Selects the first meal when none is selected. */
    public void checkSelection() {
        if (selected == null && !meals.isEmpty()) {
            select(meals.get(0));
        }
    }

    public int getRealPayMonth() {
        return selected == null ? 0 : selected.getMonth();
    }

    public float getRealPayPrice() {
        return selected == null ? 0.0f : selected.getTotalMoney();
    }

    /** What the months would cost at the monthly price, less the meal's price; never below 0. */
    public float getSaveAmount() {
        if (!(selected instanceof PayMealItem)) {
            return 0.0f;
        }
        PayMealItem item = (PayMealItem) selected;
        return Math.max(item.monthUnitPrice * item.month - item.totalMoney, 0.0f);
    }

    /** The tip of the selected meal: the campaign text of a campaign meal. */
    public String getPayWard() {
        return selected instanceof ActivityStyle ? ((ActivityStyle) selected).text : "";
    }

    public boolean isActivityMealSelected() {
        return selected instanceof ActivityStyle;
    }

    public boolean isActivityValid() {
        return isActivityMealSelected() && activityPriority >= 0;
    }

    /** The campaign's tag of a selected campaign meal, else empty. */
    public String getActivityId() {
        return isActivityMealSelected() ? ((ActivityStyle) selected).tag : "";
    }

    /** The campaign's report data: {"actid": tag} for a campaign meal, else empty. */
    public String getExt() {
        if (!isActivityMealSelected() || getActivityId().isEmpty()) {
            return "";
        }
        return "{\"actid\":" + org.json.JSONObject.quote(getActivityId()) + "}";
    }

    /** Renewal is offered for plain meals; a campaign price is a one-off. */
    public boolean isRenewAvailable() {
        return selected != null && !isActivityMealSelected();
    }

    /** A one-month meal renews under a contract the user cannot untick. */
    public boolean isStrongRenew() {
        return isRenewAvailable() && selected.getMonth() == 1;
    }

    public void showRenewOption() {
        renewBox.setVisibility(VISIBLE);
        renewBox.setEnabled(!isStrongRenew());
        if (isStrongRenew()) {
            renewBox.setChecked(true);
        }
    }

    public void hideRenewOption() {
        renewBox.setVisibility(GONE);
    }

    public boolean isRenewChecked() {
        return renewBox.getVisibility() == VISIBLE && renewBox.isChecked();
    }
}
