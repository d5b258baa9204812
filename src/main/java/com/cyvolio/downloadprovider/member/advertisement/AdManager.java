/*
 * Process-wide store of ad configs keyed by MemberAdConfigScene. At construction the singleton
 * registers login, user-info and logout listeners, which call loadConfigs and keep a snapshot of
 * the VIP flag and level. Each load runs an AdConfigRequest whose AdConfigCallback refills configs
 * and posts a notification to registered ActivityListeners on the main looper. getConfig returns
 * whatever the last successful response left in the map.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.data.BannerDataManager;
import com.cyvolio.downloadprovider.member.advertisement.config.MergedAdConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityListener;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.downloadprovider.member.payment.vip.VipInfoManager;

import java.util.concurrent.ConcurrentHashMap;

public final class AdManager {
    /**
     * Null until the first addCallback and never set back to null.
     */
    ListenerList<ActivityListener> callbacks;
    /**
     * Written by AdConfigCallback and AdLogoutListener and read by getConfig.
     */
    ConcurrentHashMap<MemberAdConfigScene, MergedAdConfig> configs;
    /**
     * Snapshot of the VIP flag and level that AdVipListener compares against to decide whether to
     * reload.
     */
    boolean isVip;
    /**
     * Bound to the main looper, so listener notifications run on the main thread.
     */
    Handler mainHandler;
    int vipLevel;

    private AdManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.configs = new ConcurrentHashMap<>(16);
        // The VIP snapshot is taken before the listeners are registered, so the first user-info
        // callback compares against the state at construction.
        VipInfoManager.InstanceHolder.getInstance();
        this.isVip = PaymentChecker.isVip();
        this.vipLevel = VipInfoManager.InstanceHolder.getInstance().getVipLevel();
        LoginHelper.getInstance().addLoginListener(new AdLoginListener(this));
        LoginHelper.getInstance().addUserInfoListener(new AdVipListener(this));
        LoginHelper.getInstance().addLogoutListener(new AdLogoutListener(this));
    }

    AdManager(byte b) {
        this();
    }

    public static final class InstanceHolder {
        /**
         * Built during InstanceHolder class initialization, which the JVM runs once on first
         * access.
         */
        private static final AdManager instance = new AdManager((byte) 0);

        public static AdManager getInstance() {
            return instance;
        }
    }

    public final MergedAdConfig getConfig(MemberAdConfigScene memberAdConfigScene) {
        BannerDataManager.getInstance();
        BannerDataManager.ensureLoaded();
        // Guarded because ConcurrentHashMap.get throws NullPointerException for a null key.
        if (memberAdConfigScene == null) {
            return null;
        }
        return this.configs.get(memberAdConfigScene);
    }

    public final void loadConfigs() {
        // Earlier loads are not cancelled, and every call sends a new request.
        new AdConfigRequest().fetch(new AdConfigCallback(this));
    }

    public final void addCallback(ActivityListener activityListener) {
        if (activityListener == null) {
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new ListenerList<>();
        }
        this.callbacks.add(activityListener);
    }

    public final void removeCallback(ActivityListener activityListener) {
        // There is nothing to remove when the list was never created.
        if (activityListener == null || this.callbacks == null) {
            return;
        }
        this.callbacks.remove(activityListener);
    }
}
