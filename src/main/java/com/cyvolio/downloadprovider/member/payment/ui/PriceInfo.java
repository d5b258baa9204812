package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;

/**
 * What a pay page showed when it opened, sent with its show report: page kind, VIP type, pay way
 * and the renewal contract offered.
 */
public final class PriceInfo {
    public int pageType;
    public int vipType;
    public PayWay payType;
    public ContractorType contractorType;
    public PayUtil.OrderType orderType;
    public int months;
    /** The referer the page was opened with. */
    public String referer = "";
    /** Extra report values of the page's campaign. */
    public String reportExtra = "";

    public String getReferer() {
        return referer == null ? "" : referer;
    }

    public String getReportExtra() {
        return reportExtra == null ? "" : reportExtra;
    }

    public String getReportValue() {
        return pageType + "_" + vipType + "_" + (payType == null ? "" : payType.getValue())
                + "_" + (contractorType == null ? "" : contractorType.name());
    }
}
