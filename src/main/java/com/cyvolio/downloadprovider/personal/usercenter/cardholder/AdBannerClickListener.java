/*
 * Handles a tap on the user-center ad banner: it first hands the holder's context,
 * PayFrom.USERCENTER_YELLOW_BAR and the ad bound to that holder to AdFacade.openAd, then sends one
 * click stat event. The event carries VIP and login state as 1 or 0 and the ad's link and type.
 * The ad is read from the holder at click time, so it is the one from the latest bind.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.common.report.StatReporter;

final class AdBannerClickListener implements View.OnClickListener {
    final AdBannerViewHolder holder;

    AdBannerClickListener(AdBannerViewHolder adBannerViewHolder) {
        this.holder = adBannerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdFacade.openAd(this.holder.bannerImage.getContext(), PayFrom.USERCENTER_YELLOW_BAR, this.holder.adInfo);
        AdItem adItem = this.holder.adInfo;
        StatEvent event = StatEventFactory.create("android_personal_click", "per_send_downloadvip_activity_click");
        event.add("is_vip", LoginHelper.getInstance().isVip() ? 1 : 0);
        LoginHelper.getInstance();
        event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
        event.add("aidfrom", AdFacade.getAdLink(adItem));
        event.add("config", AdFacade.getAdType(adItem));
        StatReporter.report(event);
    }
}
