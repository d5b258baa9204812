package com.cyvolio.downloadprovider.member.payment.bean;

/**
 * One choice in a pay page's meal area: a number of months for a total price.
 */
public interface IPayMeal {
    int getMonth();

    float getTotalMoney();
}
