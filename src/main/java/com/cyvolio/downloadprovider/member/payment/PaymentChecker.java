package com.cyvolio.downloadprovider.member.payment;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * VIP state of the signed-in user as the account service reported it, and the state of the payment in
 * progress. VIP types: 2 plain, 3 platinum, 5 super, 204 KuaiNiao (broadband speed-up).
 */
public final class PaymentChecker {
    public static final int VIP_TYPE_NORMAL = 2;
    public static final int VIP_TYPE_PLATINUM = 3;
    public static final int VIP_TYPE_SUPER = 5;
    public static final int VIP_TYPE_KUAINIAO = 204;

    /** getVipState: not a VIP, a VIP, a super VIP. */
    public static final int STATE_NONE = 0;
    public static final int STATE_VIP = 1;
    public static final int STATE_SUPER = 2;

    public static final int PAY_IDLE = 0;
    public static final int PAY_PENDING = 1;
    public static final int PAY_VERIFYING = 2;
    public static final int PAY_DONE = 3;

    private static volatile int payState = PAY_IDLE;
    /** Trial VIP granted for a task (free trial), not a paid membership. */
    private static volatile boolean trialVip;

    private PaymentChecker() {
    }

    private static LoginHelper.UserInfo info() {
        return LoginHelper.getInstance().userInfo;
    }

    public static boolean isVip() {
        return LoginHelper.isLoggedIn() && info().isVip() && !isVipExpired();
    }

    public static boolean isVipValid() {
        return isVip();
    }

    public static boolean isMember() {
        return isVip();
    }

    public static boolean isMemberPaid() {
        return isVip();
    }

    public static boolean isSuperVip() {
        return isVip() && info().getVipType() == VIP_TYPE_SUPER;
    }

    public static boolean isPlatinumVip() {
        return isVip() && info().getVipType() == VIP_TYPE_PLATINUM;
    }

    public static boolean isKuainiaoVip() {
        return LoginHelper.isLoggedIn() && (info().isKuaiNiaoUser() || (info().isVip() && info().getVipType() == VIP_TYPE_KUAINIAO));
    }

    public static boolean isSuperVipType(int vipType) {
        return vipType == VIP_TYPE_SUPER;
    }

    /** A speed-up member: a VIP of any type but KuaiNiao, or a KuaiNiao user. */
    public static boolean isSpeedupMember() {
        return isVip() || isKuainiaoVip();
    }

    public static int getVipState() {
        if (isSuperVip()) {
            return STATE_SUPER;
        }
        return isVip() ? STATE_VIP : STATE_NONE;
    }

    /** The user was a VIP once and the membership has run out. */
    public static boolean isVipExpired() {
        if (!LoginHelper.isLoggedIn()) {
            return false;
        }
        String expire = info().getExpireDate();
        if (TextUtils.isEmpty(expire)) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expire);
            // valid through the whole expiry day
            return date != null && date.getTime() + 24L * 3600 * 1000 <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** Member services are available only to a signed-in user with a session. */
    public static boolean isAvailable() {
        return LoginHelper.isLoggedIn() && !LoginHelper.getInstance().isRestricted();
    }

    public static boolean isUnavailable() {
        return !isAvailable();
    }

    /** Paid features are on for this user: a valid VIP. */
    public static boolean isEnabled() {
        return isVip();
    }

    public static boolean isTrialVip() {
        return trialVip && !isVip();
    }

    public static boolean isTrialMember() {
        return isTrialVip();
    }

    public static boolean isPaymentPending() {
        return payState == PAY_PENDING;
    }

    public static boolean isPaymentVerifying() {
        return payState == PAY_VERIFYING;
    }

    /** A payment finished successfully since the app started. */
    public static boolean hasPaid() {
        return payState == PAY_DONE;
    }

    /** Set by the pay flow as an order goes from pending to verifying to paid (or back to idle). */
    public static void setPayState(int state) {
        payState = state;
    }
}
