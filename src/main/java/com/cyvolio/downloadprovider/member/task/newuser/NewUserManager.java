/*
 * A singleton decides whether the signed-in account still qualifies for the new-user task and
 * tells registered listeners when a check finishes. Construction registers login, logout and
 * payment listeners, and starts a check at once if an account is already logged in. A check sends
 * the new-user request when the task switch or the VIP switch is on; otherwise it notifies
 * listeners straight away. Replies travel through NewUserCheckListener, which stores results in
 * prefs. getNewUserMessage reports the first condition that fails, or an empty string when all of
 * them pass.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.downloadprovider.member.payment.external.PaymentNotifier;
import com.cyvolio.downloadprovider.member.permission.MemberPermissions;
import com.cyvolio.downloadprovider.member.task.newuser.network.NewUserCheckRequest;

import java.util.List;

public final class NewUserManager {
    // Set again on logout so that the next login checks the new-user status once more.
    boolean checkPending;
    /**
     * Created lazily by the first addListener call; null means no listener has been added yet.
     */
    private ListenerList<NewUserListener> listeners;
    /**
     * A per-account store shared with the listener classes, which read and write it directly.
     */
    public NewUserPrefs prefs;

    public interface NewUserCheckCallback {
        void onCheckDone();
    }

    public interface NewUserListener {
        void onResult();
    }

    public static final class SingletonHolder {
        /**
         * Built when the holder class is first initialized, which the JVM does once, so the
         * constructor's registrations happen only once.
         */
        private static final NewUserManager INSTANCE = new NewUserManager((byte) 0);

        public static NewUserManager getInstance() {
            return INSTANCE;
        }
    }

    private NewUserManager() {
        // Pending from the start, so the first successful login result triggers a check; a check
        // started below for an already logged-in account does not clear it.
        this.checkPending = true;
        this.prefs = new NewUserPrefs();
        LoginHelper.getInstance().addLoginListener(new LoginStatusListener(this));
        LoginHelper.getInstance().addLogoutListener(new LogoutListener(this));
        PaymentNotifier.getInstance().addObserver(new PayResultObserver(this));
        PayCenterHelper.getInstance();
        LoginHelper.getInstance();
        if (LoginHelper.isLoggedIn()) {
            checkNewUser();
        }
    }

    NewUserManager(byte ignored) {
        this();
    }

    public static boolean isNewUserEligible() {
        PayCenterHelper.getInstance();
        LoginHelper.getInstance();
        if (!LoginHelper.isLoggedIn()) {
            return false;
        }
        if (PaymentChecker.isVip()) {
            return false;
        }
        // A non-VIP account qualifies only with a VIP type below 93; for example, type 0 passes
        // and type 93 fails.
        return LoginHelper.getInstance().userInfo.getVipType() < 93;
    }

    public static boolean isNewUserLogin(String loginFrom) {
        // Each of four login sources maps to its own permission check; any other source, including
        // null, gives false.
        if (LoginFrom.SELF_LOGIN.toString().equals(loginFrom)) {
            return MemberPermissions.canUseFeatureOne();
        }
        if (LoginFrom.MESSAGE_CENTER.toString().equals(loginFrom)) {
            return MemberPermissions.canUseFeatureTwo();
        }
        if (LoginFrom.FOLLOW_TAB.toString().equals(loginFrom)) {
            return MemberPermissions.canUseFeatureThree();
        }
        return LoginFrom.MAIN_TAB_LOGIN_GUIDE.toString().equals(loginFrom) ? MemberPermissions.canUseFeatureFour() : false;
    }

    public static boolean isNewUserFeatureOn() {
        return AppConfig.getInstance().memberConfig.isNewUserTaskEnabled();
    }

    /**
     * Uses the same lock as notifyListeners, so a thread that adds a listener during a
     * notification waits until the notification completes.
     */
    public final synchronized void addListener(NewUserListener newUserListener) {
        if (newUserListener == null) {
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ListenerList<>();
        }
        this.listeners.add(newUserListener);
    }

    public final synchronized void removeListener(NewUserListener newUserListener) {
        if (newUserListener != null && this.listeners != null) {
            this.listeners.remove(newUserListener);
        }
    }

    public final boolean isPrizeReceived() {
        // Reads the prize flag under the current account's key and defaults to false when no reply
        // has been stored.
        return this.prefs.store.getBoolean(NewUserPrefs.getPrizeKey(), false);
    }

    final void checkNewUser() {
        // The request goes out when either switch is on, even for an ineligible account;
        // NewUserCheckListener weighs eligibility afterwards.
        if (isNewUserFeatureOn() || MemberPermissions.getVipEnabled()) {
            new NewUserCheckRequest().fetchNewUser(new NewUserCheckListener(this));
            return;
        }
        new StringBuilder("checkIsNewUser====").append(getNewUserMessage());
        notifyListeners();
    }

    final void notifyListeners() {
        synchronized (this) {
            if (this.listeners != null) {
                // The list inside ListenerList is iterated while the lock is held, so each
                // listener runs on the calling thread inside the lock.
                List listenerList = this.listeners.list;
                if (listenerList == null) {
                    return;
                }
                for (NewUserListener newUserListener : (List<NewUserListener>) listenerList) {
                    newUserListener.onResult();
                }
            }
        }
    }

    final String getNewUserMessage() {
        // Returns the message for the first failing condition; for example, a logged-out account
        // with the feature on gets the eligibility message.
        if (!isNewUserFeatureOn()) {
            return "新手任务功能未开启";
        }
        if (!isNewUserEligible()) {
            return "用户身份不满足";
        }
        if (!this.prefs.isNewUser() && this.prefs.hasNewUserRecord()) {
            return "后台返回该用户不是新用户";
        }
        if (TextUtils.isEmpty(LoginHelper.getInstance().userInfo.getPhoneNumber())) {
            return "未绑定手机号";
        }
        if (this.prefs.getSaleStatus() == 3) {
            return "已经支付或者使用了5折代金券";
        }
        if (this.prefs.getSaleStatus() == 2) {
            return "5折代金券过期";
        }
        return "";
    }
}
