/*
 * Empty subclass of PaymentBaseItem whose inherited addRequest sends the negative-feedback
 * request.
 */
package com.cyvolio.downloadprovider.homepage.feedback;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class ChoicenessFeedbackOption extends PaymentBaseItem {
}
