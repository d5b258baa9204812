/*
 * Shows the purchasable meals of one pay page as equal-width cards and tracks which one is
 * selected. replaceData fixes the card width from the item count, and bindDataViewHolder fills
 * each card from a PayMealConfig. selectMeal changes the selected position, rebinds every card to
 * move the highlight, and reports the meal together with this adapter's page index through
 * mealSelectListener.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.style.PayTextStyler;
import com.cyvolio.downloadprovider.member.payment.ui.recycler.BaseViewHolder;
import com.cyvolio.downloadprovider.member.payment.ui.recycler.HeaderFooterAdapter;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

import java.util.Collection;

public final class PayMealAdapter extends HeaderFooterAdapter {
    /**
     * Set from outside the adapter; while null, selections still update the highlight but notify
     * nobody.
     */
    PayMealSelectCallback mealSelectListener;
    private int itemWidth;
    /**
     * -1 means no meal is selected yet; set only by selectMeal.
     */
    private int selectedIndex = -1;
    /**
     * Page index passed back with every selection so the receiver can tell which tab's adapter
     * fired.
     */
    private int pageIndex;

    protected PayMealAdapter(Context context, int i) {
        super(context);
        this.pageIndex = i;
    }

    @Override
    public final int getDataItemViewType(int i) {
        // All meal cards share a single view type.
        return 0;
    }

    public final PayMealConfig getSelectedMeal() {
        return (PayMealConfig) getItem(this.selectedIndex);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        return new MealViewHolder(this.layoutInflater.inflate(R.layout.pay_meal_item_view, viewGroup, false));
    }

    @Override
    public final void bindDataViewHolder(BaseViewHolder baseViewHolder, Object obj, int i) {
        String str;
        MealViewHolder mealViewHolder = (MealViewHolder) baseViewHolder;
        PayMealConfig payMealConfig = (PayMealConfig) obj;
        // Every card gets the width from the last replaceData call and MATCH_PARENT (-1) height,
        // reusing existing params where present.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mealViewHolder.rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(this.itemWidth, -1);
        } else {
            layoutParams.width = this.itemWidth;
            layoutParams.height = -1;
        }
        mealViewHolder.rootView.setLayoutParams(layoutParams);
        TextView nameView = mealViewHolder.nameView;
        // Label choice: a non-empty otherName always wins; otherwise signable plans of 1, 3 or 12
        // months get the continuous monthly, quarterly or yearly label, and anything else becomes
        // the month count, e.g. 6 months gives "6个月".
        if (!TextUtils.isEmpty(payMealConfig.otherName)) {
            str = payMealConfig.otherName;
        } else if (payMealConfig.signable && payMealConfig.months == 1) {
            str = "连续包月";
        } else if (payMealConfig.signable && payMealConfig.months == 3) {
            str = "连续包季";
        } else if (payMealConfig.signable && payMealConfig.months == 12) {
            str = "连续包年";
        } else {
            str = payMealConfig.months + "个月";
        }
        nameView.setText(str);
        // The discount view shows the price actually charged, and the price view shows the
        // original price, drawn struck through by the holder.
        mealViewHolder.discountView.setText(PayUtil.formatPrice(payMealConfig.price));
        mealViewHolder.priceView.setText(PayUtil.formatPrice(payMealConfig.originalPrice));
        mealViewHolder.rootView.setSelected(this.selectedIndex == i);
        // The original price block is hidden (8 = GONE) when it equals the charged price, since
        // there is no discount to show.
        mealViewHolder.priceLayout.setVisibility(payMealConfig.originalPrice == payMealConfig.price ? 8 : 0);
        // The savings badge is shown (0 = VISIBLE) only when actTips is non-empty.
        mealViewHolder.saveMoneyView.setVisibility(!TextUtils.isEmpty(payMealConfig.actTips) ? 0 : 8);
        mealViewHolder.saveMoneyView.setText(payMealConfig.actTips);
    }

    @Override
    public final void replaceData(@Nullable Collection collection) {
        super.replaceData(collection);
        // With more than three meals each card gets a fixed width so the row scrolls; with three
        // or fewer the width is the screen minus the payment_48_dp margin, divided by three, e.g.
        // (1080 - 144) / 3 = 312 px on a 1080 px screen where that margin is 144 px.
        if (this.items.size() > 3) {
            this.itemWidth = this.context.getResources().getDimensionPixelSize(R.dimen.payment_96_dp);
        } else {
            // up to three meals share the screen width evenly
            this.itemWidth = (ScreenUtil.getScreenWidth() - this.context.getResources().getDimensionPixelSize(R.dimen.payment_48_dp)) / 3;
        }
    }

    /**
     * Ignores positions for which getItem returns null; otherwise rebinds every card so the old
     * highlight clears and the new one appears, then reports the meal.
     */
    public final void selectMeal(int i) {
        PayMealConfig payMealConfig = (PayMealConfig) getItem(i);
        if (payMealConfig != null) {
            this.selectedIndex = i;
            notifyDataSetChanged();
            if (this.mealSelectListener != null) {
                this.mealSelectListener.onMealSelected(this.pageIndex, payMealConfig);
                return;
            }
            return;
        }
        return;
    }

    /**
     * Caches the card's views and applies fonts and the strike-through once per inflated card, not
     * on every bind.
     */
    protected static final class MealViewHolder extends BaseViewHolder {
        private View rootView;
        private TextView nameView;
        private TextView discountView;
        private TextView priceView;
        private TextView saveMoneyView;
        private View priceLayout;

        protected MealViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameView = (TextView) view.findViewById(R.id.pay_meal_name_tv);
            this.discountView = (TextView) view.findViewById(R.id.pay_meal_discount_tv);
            this.priceView = (TextView) view.findViewById(R.id.pay_meal_price_tv);
            this.saveMoneyView = (TextView) view.findViewById(R.id.pay_meal_save_money_view);
            this.priceLayout = view.findViewById(R.id.pay_meal_price_view);
            // strike through the original price
            this.priceView.getPaint().setFlags(16);
            // setFlags(16) replaces every paint flag, anti-aliasing included, so anti-aliasing has
            // to be switched back on afterwards.
            this.priceView.getPaint().setAntiAlias(true);
            PayTextStyler.applyStyle(this.nameView, TypefaceUtil.getRegularTypeface(view.getContext()));
            PayTextStyler.applyStyle((TextView) view.findViewById(R.id.pay_meal_price_tip_tv),
                    TypefaceUtil.getRegularTypeface(view.getContext()));
            PayTextStyler.applyStyle(this.discountView, TypefaceUtil.getBoldTypeface(view.getContext()));
            PayTextStyler.applyStyle(this.priceView, TypefaceUtil.getBoldTypeface(view.getContext()));
        }
    }
}
