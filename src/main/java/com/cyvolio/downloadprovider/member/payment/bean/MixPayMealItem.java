package com.cyvolio.downloadprovider.member.payment.bean;

/**
 * A meal of the upgrade page: the remaining days upgraded (tdays) plus extra months, with the
 * campaign ids it was priced under.
 */
public class MixPayMealItem extends PayMealItem {
    public int tdays;
    public String activeId = "";
    public String ext = "";
}
