package com.cyvolio.downloadprovider.member.payment.bean;

/**
 * A plain meal: months, total price and the monthly price shown beside it (total-price mode shows
 * the total instead).
 */
public class PayMealItem implements IPayMeal {
    public int month;
    public float totalMoney;
    public float monthUnitPrice;
    public boolean isTotalPriceMode;

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public float getTotalMoney() {
        return totalMoney;
    }
}
