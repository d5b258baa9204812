/*
 * Builds a player statistics event tagged with whether the user is logged in, whether they are a
 * VIP, and the payment product type.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.text.TextUtils;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;

/**
 * Statistics
 *
 */
public final class AnchorStats {

    /**
     * Both flags are written as 1 or 0. The event's category is "android_player" and its action is
     * the caller's.
     */
    public static StatEvent buildEvent(String action, String gcid) {
        StatEvent event = StatEventFactory.create("android_player", action);
        PayCenterHelper.Holder.getInstance();
        LoginHelper.getInstance();
        event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
        PayCenterHelper.Holder.getInstance();
        event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        event.add("product_type", PayCenterHelper.Holder.getInstance().getProductType());
        // The gcid field is added only for a non-empty gcid, so events without one simply lack the
        // key.
        if (!TextUtils.isEmpty(gcid)) {
            event.add("gcid", gcid);
        }
        return event;
    }

}
