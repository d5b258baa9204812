package com.cyvolio.downloadprovider.member.payment.external.paycenter;

/**
 * member.payment.paycenter.PayCenterHelper under the package name these callers use.
 */
public class PayCenterHelper extends com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper {
    private static final PayCenterHelper INSTANCE = new PayCenterHelper();

    protected PayCenterHelper() {
    }

    public static PayCenterHelper getInstance() {
        return INSTANCE;
    }
}
