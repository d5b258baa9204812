/*
 * Singleton that tracks whether the current user's gift is valid. Construction makes it the
 * checker's callback and a login result and finish listener, and it checks at once when already
 * logged in. A check runs only when PaymentChecker reports available and GiftPrefs says more than
 * a day has passed. Each reply's result code is saved as the pay state, and the verdict sets
 * giftValid.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.login.account.FinishListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

public final class TenDayGiftManager implements GiftValidCallback, BooleanResultListener, FinishListener {
    public boolean pendingReminder = false;
    public GiftPrefs prefs = new GiftPrefs();
    public long lastCheckTime;
    private GiftValidChecker checker = new GiftValidChecker();
    /**
     * Starts false. Only a reply with result 0 sets it true, and invalid results, errors and
     * onFinished set it back to false.
     */
    public volatile boolean giftValid;

    private TenDayGiftManager() {
        this.checker.callback = this;
        LoginHelper.getInstance().addBooleanResultListener((BooleanResultListener) this);
        LoginHelper.getInstance().addFinishListener((FinishListener) this);
        LoginHelper.getInstance();
        if (LoginHelper.isLoggedIn()) {
            requestGiftValidIfNeeded();
        }
    }

    private void requestGiftValidIfNeeded() {
        if (!PaymentChecker.isAvailable()) {
            return;
        }
        if (!this.prefs.isDueForReminder()) {
            return;
        }
        this.checker.checkGiftValid();
    }

    @Override
    public final void onResult(boolean z, int i, boolean z2) {
        if (z) {
            requestGiftValidIfNeeded();
        }
    }

    @Override
    public final void onResult(int i) {
        this.prefs.savePayState(i);
    }

    @Override
    public final void onValid() {
        this.giftValid = true;
    }

    @Override
    public final void onInvalid() {
        this.giftValid = false;
    }

    @Override
    public final void onFinished() {
        this.giftValid = false;
    }

    public final void recordPayState(int memberId) {
        this.prefs.savePayState(memberId);
    }

    public static final class InstanceHolder {
        /**
         * Built on the first getInstance call, which registers the login listeners and may start a
         * network request.
         */
        private static final TenDayGiftManager INSTANCE = new TenDayGiftManager();

        public static TenDayGiftManager getInstance() {
            return INSTANCE;
        }
    }
}
