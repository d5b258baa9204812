/*
 * Holds the global anchor-curve settings in the preference store named anchor_line. These are the
 * feature switch, two one-time tip flags, and the daily trial quota read through DailyQuota. A
 * single instance is built when Holder is first used. Each setter writes both the field and the
 * preference, so memory and storage agree.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorUtils;
import com.cyvolio.downloadprovider.download.player.anchor.core.DailyQuota;

/**
 * AnchorConfig是个全局总配置，包含了曲线功能是否可用、曲线今日使用次数限制，记录了点击过的TIP等信息。
 */
public final class AnchorConfig {
    boolean addTipGuide;
    DailyQuota curveStore;
    boolean featureEnabled;
    boolean lineTipGuide;
    private PreferenceStore prefs;

    /**
     * 实例受单例模式控制，只通过Holder创建
     */
    private AnchorConfig() {
        this.prefs = new PreferenceStore("anchor_line");
        // Each flag defaults to AnchorUtils.isEnabled() until a value has been written, so the
        // tips start as pending only when the feature is on.
        this.featureEnabled = this.prefs.getBoolean("feature_switch", AnchorUtils.isEnabled());
        this.curveStore = new DailyQuota(this.prefs);
        this.lineTipGuide = this.prefs.getBoolean("anchor_line_tip_guide", AnchorUtils.isEnabled());
        this.addTipGuide = this.prefs.getBoolean("anchor_add_tip_guide", AnchorUtils.isEnabled());
    }

    public final int getRemainingTries() {
        // Both quota reads first make sure the download engine is initialized before DailyQuota is
        // consulted.
        DownloadEngine.getInstance();
        DownloadEngine.ensureInit();
        return this.curveStore.remainingQuota();
    }

    public final void setFeatureEnabled(boolean enabled) {
        this.featureEnabled = enabled;
        this.prefs.putBoolean("feature_switch", enabled);
    }

    public final boolean isAnchorUsed(String gcid) {
        DownloadEngine.getInstance();
        DownloadEngine.ensureInit();
        return this.curveStore.containsAnchorFor(gcid);
    }

    public final void dismissLineTip() {
        // Only the first dismissal writes to storage; later calls do nothing.
        if (this.lineTipGuide) {
            this.lineTipGuide = false;
            this.prefs.putBoolean("anchor_line_tip_guide", false);
        }
    }

    public final void dismissAddTip() {
        if (this.addTipGuide) {
            this.addTipGuide = false;
            this.prefs.putBoolean("anchor_add_tip_guide", false);
        }
    }

    public static final class Holder {
        private static final AnchorConfig instance = new AnchorConfig();

        public static AnchorConfig getInstance() {
            return instance;
        }
    }
}
