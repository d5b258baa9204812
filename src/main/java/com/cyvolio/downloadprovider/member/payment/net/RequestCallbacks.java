package com.cyvolio.downloadprovider.member.payment.net;

/**
 * The callback types of member.payment.network.PaymentBaseItem, under the name these callers use.
 */
public abstract class RequestCallbacks extends com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem {
}
