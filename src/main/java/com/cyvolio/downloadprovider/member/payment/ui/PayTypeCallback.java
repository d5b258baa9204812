package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.page.PayWay;

/**
 * Told when the user picks a pay way (WeChat, Alipay, CMB ...) on a pay page.
 */
public interface PayTypeCallback {
    void onPayTypeSelected(PayWay payType);
}
