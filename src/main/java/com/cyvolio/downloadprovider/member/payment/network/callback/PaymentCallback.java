package com.cyvolio.downloadprovider.member.payment.network.callback;

/**
 * One result value or a failure message: PaymentBaseItem.PaymentCallback under the name these callers use.
 */
public interface PaymentCallback<T> extends com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback<T> {
}
