package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

/**
 * The open page of the upgrade screen: a new membership of the member type at its open prices.
 * {@link PayUpgradeFragment} is the same page with other meals.
 */
public class PayOpenFragment extends BasePayPageFragment {
    PayMealAreaView mealAreaView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_mix_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        mealAreaView.setPayMealItemSelectListener(new MealSelectListener(this));
        ((TextView) view.findViewById(R.id.upgrade_title)).setText(PayUtil.getUpgradeTitle(orderType, memberType));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected FragmentType getPageType() {
        return FragmentType.FT_UPGRADE_OPEN;
    }

    @Override
    protected boolean isMealSelected() {
        return mealAreaView != null && mealAreaView.isMealSelected();
    }

    @Override
    protected PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.OPEN;
    }

    @Override
    protected void refreshPrice() {
        if (mealAreaView != null) {
            updatePayState(mealAreaView.getRealPayPrice());
            updatePriceView(mealAreaView.getRealPayPrice(), mealAreaView.getSaveAmount());
        }
    }

    /** The open prices arrived: they are the meals of the open page. */
    @Override
    protected void onPriceRefresh() {
        super.onPriceRefresh();
        if (getOrderType() == PayUtil.OrderType.OPEN && mealAreaView != null && !mealAreaView.isMealSelected() && !priceInfo.getMeals().isEmpty()) {
            mealAreaView.setPayMeals(priceInfo.getMeals(), 12, -1);
        }
    }

    @Override
    protected View findPayView(View root) {
        PayGroupFragment group = (PayGroupFragment) getParentFragment();
        if (group.fragments.size() < 2) {
            return null;
        }
        TextView link = (TextView) root.findViewById(R.id.upgrade_group_go_to_open);
        link.setText("<" + getString(R.string.pay_group_upgrade_tdays, group.priceParam.getTdays()));
        return link;
    }

    @Override
    protected void onVouchersChanged(boolean ready) {
        if (ready && isPageReady()) {
            refreshPrice();
        }
    }

    @Override
    protected void onFragmentSwitch(boolean show) {
        if (show) {
            refreshPrice();
        }
    }

    @Override
    protected void onPayStateChanged() {
        refreshPrice();
    }

    @Override
    protected boolean submitPayment() {
        return isMealSelected();
    }

    /** The open page is priced by the open prices of its member type. */
    @Override
    protected void loadUpgradePrice() {
        PaymentFloatManager.Holder.getInstance().requestPrice(memberType);
    }

    @Override
    protected int getTdays() {
        return 0;
    }

    @Override
    protected boolean isVoucherAvailable() {
        return false;
    }

    @Override
    public int getRealPayMonth() {
        return mealAreaView != null ? mealAreaView.getRealPayMonth() : 0;
    }
}
