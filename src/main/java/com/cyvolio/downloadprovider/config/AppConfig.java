package com.cyvolio.downloadprovider.config;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.config.switches.HomeConfig;
import com.cyvolio.downloadprovider.config.switches.HomeTabConfig;
import com.cyvolio.downloadprovider.config.switches.LaunchConfig;
import com.cyvolio.downloadprovider.config.switches.LoginGuideConfig;
import com.cyvolio.downloadprovider.config.switches.MiscSwitchConfig;
import com.cyvolio.downloadprovider.config.switches.MobileVerifyConfig;
import com.cyvolio.downloadprovider.config.switches.ReportDisplayConfig;
import com.cyvolio.downloadprovider.config.switches.SearchConfig;
import com.cyvolio.downloadprovider.config.switches.VodConfig;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.util.prefs.GlobalConfigPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's remote switches. One settings document from the config server holds a section per area
 * ("home", "search", "launch", "misc", ...); each section feeds its config object. The last document is kept
 * in the "global_configure" preferences, so load() gives the cached switches before the server answers.
 * Several field names reach the same section (callers use both).
 */
public class AppConfig {
    public static final String SETTINGS_URL = "https://api.example/configuration/android/settings";
    static final String CACHE_KEY = "app_settings";

    private static volatile AppConfig instance;

    public final HomeConfig settings = new HomeConfig();
    public final HomeConfig config = settings;
    public final HomeConfig feedConfig = settings;
    public final HomeConfig generalConfig = settings;
    public final SearchConfig searchConfig = new SearchConfig();
    public final MobileVerifyConfig mobileVerifyConfig = new MobileVerifyConfig();
    public final LoginGuideConfig guideConfig = new LoginGuideConfig();
    public final MiscSwitchConfig switchConfig = new MiscSwitchConfig();
    public final MiscSwitchConfig playerConfig = switchConfig;
    public final MiscSwitchConfig downloadConfig = switchConfig;
    public final MiscSwitchConfig downloadCenterConfig = switchConfig;
    public final MiscSwitchConfig speedConfig = switchConfig;
    public final VodConfig vodConfig = new VodConfig();
    public final HomeTabConfig homeTabConfig = new HomeTabConfig();
    public final ReportDisplayConfig reportDisplayConfig = new ReportDisplayConfig();
    public final AdSwitches adConfig = new AdSwitches();
    public final AdSwitches homeAdConfig = adConfig;
    public final AdSwitches adSettings = adConfig;
    public final AdSwitches adTransformTool = adConfig;
    public final MemberSwitches memberConfig = new MemberSwitches();
    public final MemberSwitches payConfig = memberConfig;
    public final MemberSwitches featureSwitch = memberConfig;
    public final MemberSwitches featureConfig = memberConfig;
    public final ShareSwitches shareConfig = new ShareSwitches();
    public final ShareSwitches shareUrls = shareConfig;
    public final PrivacySwitches privacyConfig = new PrivacySwitches();
    public final RegionConfig regionConfig = new RegionConfig();
    private LaunchConfig launchConfig;

    private volatile boolean loaded;

    protected AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /** The launch switches, kept in their own preferences entry (made on first use). */
    public synchronized LaunchConfig getLaunchConfig() {
        if (launchConfig == null) {
            launchConfig = new LaunchConfig();
        }
        return launchConfig;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Applies the cached settings, then asks the server for new ones. */
    public void load() {
        String cached = GlobalConfigPrefs.getPrefs().getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cached)) {
            try {
                apply(true, new JSONObject(cached));
            } catch (JSONException ignored) {
            }
        }
        refresh();
    }

    /** Asks the server for the settings; keeps the current ones when it fails. */
    public void refresh() {
        ConfigHttp.getJson(SETTINGS_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    apply(false, data);
                    GlobalConfigPrefs.getPrefs().edit().putString(CACHE_KEY, data.toString()).apply();
                }
            }
        });
    }

    /** Hands each section of a settings document to its config. */
    public void apply(boolean local, JSONObject data) {
        settings.updateConfig(local, data.optJSONObject("home"));
        searchConfig.updateConfig(local, data.optJSONObject("search"));
        mobileVerifyConfig.updateConfig(local, data.optJSONObject("mobile_verify"));
        guideConfig.updateConfig(local, data.optJSONObject("login_guide"));
        switchConfig.updateConfig(local, data.optJSONObject("misc"));
        vodConfig.updateConfig(local, data.optJSONObject("vod"));
        homeTabConfig.updateConfig(local, data.optJSONObject("home_tab"));
        reportDisplayConfig.updateConfig(local, data.optJSONObject("report_display"));
        adConfig.updateConfig(local, data.optJSONObject("ad"));
        memberConfig.updateConfig(local, data.optJSONObject("member"));
        shareConfig.updateConfig(local, data.optJSONObject("share"));
        privacyConfig.updateConfig(local, data.optJSONObject("privacy"));
        regionConfig.updateConfig(local, data.optJSONObject("region"));
        if (data.has("launch")) {
            getLaunchConfig().updateConfig(local, data.optJSONObject("launch"));
        }
        loaded = true;
        // the search page's hot words come from the search section
        SearchConfigManager.getInstance().reloadHotWords();
    }

    /** Ad switches. */
    public static class AdSwitches extends BaseConfig {
        public boolean isAdEnabled() {
            return getBoolean("ad_enabled", true);
        }

        public boolean isStopPosterAdEnabled() {
            return getBoolean("stop_poster_ad_enabled", true);
        }

        public boolean isShowFeedback() {
            return getBoolean("show_ad_feedback", true);
        }

        public boolean isShortMovieEffectAdOn() {
            return getBoolean("short_movie_effect_ad_on", false);
        }

        /** The home-page ad is switched off. */
        public boolean isDisabled() {
            return getBoolean("home_ad_disabled", false);
        }

        public int getAdReinitIntervalSeconds() {
            return getInt("ad_reinit_interval_seconds", 1800);
        }

        /** The URL an ad click opens: the click-id URL when the source gave one, else the download, else the page. */
        public String transformUrl(String clickIdUrl, String url, String downloadUrl) {
            if (!TextUtils.isEmpty(clickIdUrl)) {
                return clickIdUrl;
            }
            return !TextUtils.isEmpty(downloadUrl) ? downloadUrl : url;
        }
    }

    /** Member and pay switches. */
    public static class MemberSwitches extends BaseConfig {
        public boolean isVipEnabled() {
            return getBoolean("vip_enabled", true);
        }

        public boolean isTrialEnabled() {
            return getBoolean("trial_enabled", true);
        }

        public boolean isNewUserTaskEnabled() {
            return getBoolean("new_user_task_enabled", true);
        }

        public boolean isFeatureOneEnabled() {
            return getBoolean("feature_one_enabled", true);
        }

        public boolean isFeatureTwoEnabled() {
            return getBoolean("feature_two_enabled", true);
        }

        public boolean isFeatureThreeEnabled() {
            return getBoolean("feature_three_enabled", true);
        }

        public boolean isFeatureFourEnabled() {
            return getBoolean("feature_four_enabled", true);
        }

        public boolean isVoucherEnabled() {
            return getBoolean("voucher_enabled", true);
        }

        public boolean isRenewTouchEnabled() {
            return getBoolean("renew_touch_enabled", true);
        }

        /** Whether the pay entry named "from" sells the super VIP (listed in "super_vip_froms"). */
        public boolean isSuperVipFrom(String from) {
            org.json.JSONArray froms = getJSONArray("super_vip_froms");
            if (froms == null || from == null) {
                return false;
            }
            for (int i = 0; i < froms.length(); i++) {
                if (from.equals(froms.optString(i))) {
                    return true;
                }
            }
            return false;
        }

        /** The super speed-up feature. */
        public boolean isEnabled() {
            return getBoolean("super_speedup_enabled", true);
        }

        public boolean isDynamicEnabled() {
            return getBoolean("dynamic_enabled", false);
        }
    }

    /** Share options and the share page URLs. */
    public static class ShareSwitches extends BaseConfig {
        public JSONObject getOptions() {
            JSONObject options = getJSONObject("options");
            return options != null ? options : new JSONObject();
        }

        public String getTaskShareUrl() {
            return getString("task_share_url", "https://share.example/task");
        }

        public String getVideoShareUrl() {
            return getString("video_share_url", "https://share.example/video");
        }

        public String getWebsiteShareUrl() {
            return getString("website_share_url", "https://share.example/website");
        }
    }

    /** Per-key privacy switches: whether a guarded device value may be cached after its first read. */
    public static class PrivacySwitches extends BaseConfig {
        public boolean albumDesc(String key) {
            JSONObject cache = getJSONObject("cache_keys");
            return cache == null || cache.optBoolean(key, true);
        }
    }

    /** The user's region as the server tells it. */
    public static class RegionConfig extends BaseConfig {
        public String uploader = "";

        @Override
        public void updateConfig(boolean local, JSONObject json) {
            super.updateConfig(local, json);
            uploader = getString("uploader", "");
        }
    }
}
