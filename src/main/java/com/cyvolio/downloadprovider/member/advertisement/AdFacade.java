/*
 * Static entry points for UI code. The per-scene getters read the current merged config from the
 * AdManager singleton and return null until that scene has been loaded. getAdType labels an item
 * by its concrete class, and openAd sends a tap either to a web page or to the payment entry
 * screen.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.data.BannerDataManager;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityItem;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

public final class AdFacade {
    public static AdItem getTopLinkAd() {
        // The returned MergedAdConfig is itself an AdItem, and null means there is no config for
        // this scene yet.
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_top_link);
    }

    public static String getAdLink(AdItem adItem) {
        // A null item gives an empty link rather than null.
        return adItem != null ? adItem.getLink() : "";
    }

    public static String getAdType(AdItem adItem) {
        // The checks run in order: an ActivityItem gives "former", a FallbackAd or a null item
        // gives "default", and any other item gives "tagsys".
        if (adItem != null) {
            if (adItem instanceof ActivityItem) {
                return "former";
            }
            return adItem instanceof FallbackAd ? "default" : "tagsys";
        }
        return "default";
    }

    // Opens the web page if a URL is given; returns true when the caller should fall back to the payment page
    public static boolean tryOpenWeb(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            CustomWebViewActivity.start(context, "", str, "", CustomWebViewActivity.class);
            return false;
        }
        return true;
    }

    public static void openAd(Context context, PayFrom payFrom, AdItem adItem) {
        if (context == null) {
            return;
        }
        // A null item or an empty web URL falls through to the payment entry; for example, a
        // FallbackAd with webUrl "" opens PaymentEntryActivity with its title and link and an
        // empty extra.
        if (tryOpenWeb(context, adItem != null ? adItem.getWebUrl() : "")) {
            // The extra is empty for a null item, and title and link are set only when an item
            // exists.
            PayEntryParam payEntryParam = new PayEntryParam(payFrom, adItem != null ? adItem.getExtra() : "");
            if (adItem != null) {
                payEntryParam.setTitle(adItem.getTitle());
                payEntryParam.setLink(adItem.getLink());
            }
            PaymentEntryActivity.start(context, payEntryParam);
        }
    }

    public static AdItem getListNormalTrailAd() {
        // getConfig also calls ensureLoaded before its lookup.
        BannerDataManager.getInstance();
        BannerDataManager.ensureLoaded();
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_list_normal_trail);
    }

    public static AdItem getDetailNormalTrailAd() {
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_detail_normal_trail);
    }

    public static AdItem getListSuperTrailAd() {
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_list_super_trail);
    }

    public static AdItem getDetailSuperTrailAd() {
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_detail_super_trail);
    }

    public static AdItem getListSpeedupAd() {
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_list_speedup_btn);
    }

    public static AdItem getDetailSpeedupAd() {
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_detail_speedup_btn);
    }

    public static AdItem getTopLinkAdAlt() {
        // Reads the same scene as getTopLinkAd, so both return the same config.
        return AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.dl_task_top_link);
    }
}
