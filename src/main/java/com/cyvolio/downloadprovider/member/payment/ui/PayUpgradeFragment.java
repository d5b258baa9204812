package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

import java.util.ArrayList;

/**
 * The upgrade page of the upgrade screen: the member's remaining days (tdays) upgraded to the
 * member type, priced per day by the upgrade price the group page got.
 */
public class PayUpgradeFragment extends PayOpenFragment {
    UpgradePriceParam upgradeParam;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUpgradePrice();
    }

    @Override
    protected FragmentType getPageType() {
        return FragmentType.FT_UPGRADE_HIGH;
    }

    @Override
    protected PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.UPGRADE;
    }

    @Override
    protected View findPayView(View root) {
        TextView link = (TextView) root.findViewById(R.id.upgrade_group_go_to_open);
        link.setText(getString(R.string.pay_group_go_to_open) + ">");
        return link;
    }

    @Override
    protected boolean submitPayment() {
        return isMealSelected() && getTdays() > 0;
    }

    /** Takes the upgrade price the group page got, and makes the one meal of the remaining days. */
    @Override
    protected void loadUpgradePrice() {
        Fragment parent = getParentFragment();
        upgradeParam = parent instanceof PayGroupFragment ? ((PayGroupFragment) parent).priceParam : null;
        if (upgradeParam == null || mealAreaView == null) {
            return;
        }
        MixPayMealItem item = new MixPayMealItem();
        item.tdays = upgradeParam.getTdays();
        item.totalMoney = upgradeParam.getPayCountOfDays(memberType, item.tdays);
        item.month = 0;
        ArrayList<IPayMeal> meals = new ArrayList<>();
        meals.add(item);
        mealAreaView.setPayMeals(meals, 0, -1);
    }

    @Override
    protected int getTdays() {
        return upgradeParam != null ? upgradeParam.getTdays() : 0;
    }
}
