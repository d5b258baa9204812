package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.downloadprovider.member.payment.ui.BasePayActivity;

/**
 * Leaving a pay page: reports the back press with the entry label and closes the page.
 */
public final class PayController {
    private final String from;
    private final BasePayActivity activity;

    public PayController(String from, BasePayActivity activity) {
        this.from = from;
        this.activity = activity;
    }

    /** isNewUserActivity: the page showed the new-user offer when the user left it. */
    public void handleBack(boolean isNewUserActivity) {
        PayEventReporter.reportBack(from, isNewUserActivity ? 1 : 0);
        activity.finish();
    }
}
