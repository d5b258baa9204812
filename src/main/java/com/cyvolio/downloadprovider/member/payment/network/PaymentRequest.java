package com.cyvolio.downloadprovider.member.payment.network;

/**
 * An HTTP client of the pay flow; its callbacks are those of PaymentBaseItem.
 */
public class PaymentRequest extends PaymentBaseItem {
}
