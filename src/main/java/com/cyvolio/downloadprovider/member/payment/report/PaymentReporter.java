package com.cyvolio.downloadprovider.member.payment.report;

import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * Membership facts used by the pay pages and their reports.
 */
public class PaymentReporter {
    private static final PaymentReporter INSTANCE = new PaymentReporter();

    protected PaymentReporter() {
    }

    public static final class Holder {
        public static PaymentReporter getInstance() {
            return INSTANCE;
        }
    }

    public static final class InstanceHolder {
        public static PaymentReporter getInstance() {
            return INSTANCE;
        }
    }

    public static boolean isVip() {
        return PaymentChecker.isVip();
    }

    public static boolean isVipUser() {
        return PaymentChecker.isVip();
    }

    /** The pay center helper, reached through the reporter. */
    public static class PayCenterHelper extends com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper {
        private static final PayCenterHelper HELPER = new PayCenterHelper();

        protected PayCenterHelper() {
        }

        public static PayCenterHelper getInstance() {
            return HELPER;
        }

        /** The VIP checks the pay center answers from. */
        public static Class<PaymentChecker> getChecker() {
            return PaymentChecker.class;
        }

        /** Forgets what the pay center knew and asks the account service again. */
        public static void reset() {
            init();
        }
    }
}
