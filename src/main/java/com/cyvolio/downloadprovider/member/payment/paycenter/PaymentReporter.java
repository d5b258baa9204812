package com.cyvolio.downloadprovider.member.payment.paycenter;

/**
 * member.payment.report.PaymentReporter (with its PayCenterHelper) under the package name these callers use.
 */
public class PaymentReporter extends com.cyvolio.downloadprovider.member.payment.report.PaymentReporter {
    protected PaymentReporter() {
    }
}
