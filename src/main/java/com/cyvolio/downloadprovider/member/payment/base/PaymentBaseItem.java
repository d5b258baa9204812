package com.cyvolio.downloadprovider.member.payment.base;

/**
 * The same HTTP client base as member.payment.network.PaymentBaseItem (its callbacks included), under
 * the package name these callers use.
 */
public class PaymentBaseItem extends com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem {
}
