package com.cyvolio.downloadprovider.member.payment.new_style;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;

/**
 * One tab of the pay page: the meals of one VIP type (vasType, which is also its meal index) in a
 * horizontal list. A picked meal sets the months, the contract kind and the auto-renew box, then
 * goes to the page through payCallback.
 */
public abstract class BasePayFragment extends Fragment {

    /** The auto-renew box of a meal: none, one the user may untick, or one always on. */
    public enum AutoRenewState {
        NONE(false),
        CHECKABLE(true),
        FORCED(false);

        private final boolean checkable;

        AutoRenewState(boolean checkable) {
            this.checkable = checkable;
        }

        public boolean isCheckable() {
            return checkable;
        }
    }

    public int vasType;
    public int mealIndex;
    public int months;
    public boolean isSuperContract;
    public boolean autoRenewChecked;
    public AutoRenewState autoRenewState = AutoRenewState.NONE;
    public PayMealVoucherCallback payCallback;
    PayMealAdapter mealAdapter;
    RecyclerView mealRecyclerView;

    /** The page is shown: added to its activity and its views made. */
    public boolean isActive() {
        return isAdded() && getView() != null;
    }

    /** A meal of this page is picked: keeps its months and contract, then tells the page. */
    public void onMealSelected(int index, PayMealConfig meal) {
        if (meal == null) {
            return;
        }
        months = meal.months;
        // A signable meal longer than a month is a super contract the user may untick; a monthly
        // one renews always.
        isSuperContract = meal.signable && meal.months != 1;
        if (!meal.signable) {
            autoRenewState = AutoRenewState.NONE;
            autoRenewChecked = false;
        } else if (meal.months == 1) {
            autoRenewState = AutoRenewState.FORCED;
            autoRenewChecked = true;
        } else {
            autoRenewState = AutoRenewState.CHECKABLE;
            autoRenewChecked = true;
        }
        if (payCallback != null) {
            payCallback.onMealSelected(index, meal);
        }
    }

    /** Ticks or unticks the auto-renew box when the meal allows it, and lets the page show it. */
    public void setAutoRenewChecked(boolean checked) {
        if (!autoRenewState.isCheckable() || autoRenewChecked == checked) {
            return;
        }
        autoRenewChecked = checked;
        if (payCallback != null && mealAdapter != null && mealAdapter.getSelectedMeal() != null) {
            payCallback.onMealSelected(mealIndex, mealAdapter.getSelectedMeal());
        }
    }

    /** The pay button of the page was tapped from this tab. */
    public void onPayClick() {
        if (getActivity() instanceof View.OnClickListener) {
            View submit = getActivity().findViewById(R.id.payment_submit_rl);
            if (submit != null) {
                ((View.OnClickListener) getActivity()).onClick(submit);
            }
        }
    }
}
