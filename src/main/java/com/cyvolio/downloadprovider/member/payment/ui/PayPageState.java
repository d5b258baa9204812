package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;

/**
 * What the upgrade pay page shows now, for its reports: the VIP type of the open tab, the entry
 * source, the remaining days priced, the pay way and the contract of the chosen meal.
 */
public final class PayPageState {
    public int memberType;
    public String source = "";
    public int tdays;
    public PayWay payType;
    public ContractorType contractorType;
}
