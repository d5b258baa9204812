/*
 * Builds stat events for dynamic marketing positions and sends them. Each event has the app's
 * channelflow category plus the user's login state, VIP state, product type, VIP level and
 * new-user flag. report sends an event only while the feature config enables dynamics.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.profile.UserProfile;

public final class DynamicStatHelper {
    public static StatEvent createEvent(String action) {
        StatEvent event = StatEventFactory.create("android_channelflow", action);
        PaymentReporter.PayCenterHelper.getInstance();
        LoginHelper.getInstance();
        // Login and VIP state are sent as 1 or 0 rather than as booleans.
        event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
        PaymentReporter.PayCenterHelper.getInstance();
        event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        event.add("product_type", PaymentReporter.PayCenterHelper.getInstance().getProductType());
        event.add("vip_level", PaymentReporter.PayCenterHelper.getInstance().getVipLevel());
        event.add("is_new_user", UserProfile.isNewUser());
        return event;
    }

    public static void report(StatEvent event) {
        // Getting the instance first ensures the manager singleton exists, so its login and logout
        // listeners are registered.
        DynamicManager.DynamicManagerHolder.getInstance();
        if (DynamicManager.isLoggedIn()) {
            StatReporter.report(event);
        }
    }
}
