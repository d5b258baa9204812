package com.cyvolio.downloadprovider.member.payment.activity;

import com.cyvolio.downloadprovider.member.payment.bean.PayMealItem;

/**
 * How a campaign shows in a pay page's meal area: a meal with the campaign's own text and tag.
 */
public class ActivityStyle extends PayMealItem {
    public String text = "";
    public String tag = "";
    public int defaultMonth = -1;
}
