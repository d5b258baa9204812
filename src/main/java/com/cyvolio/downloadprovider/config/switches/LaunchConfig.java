/*
 * Launch and splash-ad switches that persist themselves. The constructor restores the last saved
 * server copy from shared preferences. Each updateConfig call stores remote data and re-caches the
 * per-platform ad-position objects, which getAdPositionId then uses to pick a slot ID or keep the
 * caller's default.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.text.TextUtils;

import org.json.JSONObject;

public final class LaunchConfig extends SharedPrefsConfig {
    private JSONObject tencentConfig = null;
    private JSONObject baiduConfig = null;

    public LaunchConfig() {
        JSONObject config = loadFromSharedPreferences();
        // local=true applies the stored copy without writing it back.
        updateConfig(true, config);
    }

    private JSONObject getAdConfigByPlatform(String platform) {
        if ("tencent".equals(platform)) {
            return tencentConfig;
        } else if ("baidu".equals(platform)) {
            return baiduConfig;
        }
        return null;
    }

    /**
     * 启动页广告 是否打开
     */
    public final boolean isLaunchSwitchOn() {
        return optBoolean("launch_switch", true);
    }

    /**
     * 启动页广告加载超时时间（秒）
     */
    public final int getSplashAdLoadTimeoutSecond() {
        return getInt("splash_ad_load_timeout_time_second", 4);
    }


    /**
     * 启动页广告展示时长
     */
    public final int getSplashAdShowTimeSecond() {
        return getInt("splash_ad_show_time_second", 3);
    }


    /**
     * 开屏广告的广告位 ID
     *
     * @param platform 3方名称
     * @param key      用于获取3项SDK配置的KEY
     * @param defaultId 默认的广告位ID
     */
    public final String getAdPositionId(String platform, String key, String defaultId) {
        String adPositionId = defaultId;
        JSONObject adConfig = getAdConfigByPlatform(platform);
        if (adConfig != null) {
            String temp = adConfig.optString(key, adPositionId);
            // Empty values and two-quote strings, ASCII or full-width, keep the default. For
            // example, a stored "" returns defaultId.
            if (!TextUtils.isEmpty(temp) && !temp.equals("\"\"") && !temp.equals("“”")) {
                adPositionId = temp;
            }
        }
        return adPositionId;
    }

    /**
     * 是否限制敏感信息
     */
    public final boolean isHookPrivateInfo(String platform) {
        // The key is built per platform: platform "x" reads is_hook_private_info_x.
        return getBoolean("is_hook_private_info_" + platform, true);
    }

    @Override
    protected final String getConfigKey() {
        return "key_launch_config";
    }

    @Override
    public final void updateConfig(boolean local, JSONObject json) {
        // super runs first, so the cached objects below are read from the data just applied.
        super.updateConfig(local, json);
        tencentConfig = getJSONObject("alliance_gdt_ad_position_ids");
        baiduConfig = getJSONObject("alliance_baidu_ad_position_ids");
    }

}
