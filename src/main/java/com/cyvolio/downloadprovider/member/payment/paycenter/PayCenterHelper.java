package com.cyvolio.downloadprovider.member.payment.paycenter;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

/**
 * The pay center's view of the signed-in user's membership: VIP type and level, expiry date, the
 * product type used in reports.
 */
public class PayCenterHelper {
    private static final PayCenterHelper INSTANCE = new PayCenterHelper();

    /** The member data of the user, refreshed with the account's user info. */
    public final UserData userData = new UserData();

    protected PayCenterHelper() {
    }

    public static final class UserData {
        public final VipInfo vipInfo = new VipInfo();
    }

    public static final class VipInfo {
        public int getVipLevel() {
            return PaymentChecker.isVip() ? LoginHelper.getInstance().userInfo.getVipLevel() : 0;
        }
    }

    public static final class Holder {
        public static PayCenterHelper getInstance() {
            return INSTANCE;
        }

        public static void init() {
            PayCenterHelper.init();
        }
    }

    public static final class InstanceHolder {
        public static PayCenterHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PayCenterHelper getInstance() {
        return INSTANCE;
    }

    /** Brings the member data up to date with the account service (signed-in users only). */
    public static void init() {
        if (LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().refreshUserInfo();
        }
    }

    /** The membership's expiry date ("yyyy-MM-dd"); empty when the user has none. */
    public String getVipInfo() {
        return LoginHelper.isLoggedIn() ? LoginHelper.getInstance().userInfo.getExpireDate() : "";
    }

    public int getVipLevel() {
        return userData.vipInfo.getVipLevel();
    }

    /** The VIP type of a valid VIP (5 super, 3 platinum, ...); 0 otherwise. */
    public int getVipType() {
        return PaymentChecker.isVip() ? LoginHelper.getInstance().userInfo.getVipType() : 0;
    }

    /** Report label of the membership: "v_" plus the VIP type, or "none". */
    public String getProductType() {
        int type = getVipType();
        return type > 0 ? "v_" + type : "none";
    }

    /** A valid VIP with at least a year left. */
    public boolean isYearVip() {
        return PaymentChecker.isVip() && PayUtil.getRemainDays(getVipInfo()) >= 365;
    }
}
