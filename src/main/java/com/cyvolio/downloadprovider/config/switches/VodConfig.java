/*
 * On-demand playback switches plus getPlayerConfig, which turns a JSON object under a caller-given
 * key into an ordered map from integer type to text. The boolean getters are single lookups with
 * fixed fallbacks.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.BaseConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 点播配置
 */

public class VodConfig extends BaseConfig {

    private static final String TAG = "j";

    /**
     * 录屏功能 是否打开
     */
    public final boolean isRecordSwitchOn() {
        return getBoolean("record_switch", false);
    }
    /**
     * 录屏完成后是否进入发布
     */
    public final boolean isPublishAfterRecord() {
        return getBoolean("is_publish_after_record", false);
    }

    /*
     * 控制视频播放界面的分享入口是否展示
     * 	取值范围：true/false
     */
    public final boolean isShowVodCenterShare() {
        return getBoolean("is_show_vod_center_share", false);
    }


    /**
     * 读取播放器配置，键为整型类型，值为对应文案
     */
    public final Map<Integer, String> getPlayerConfig(String key) {
        StringBuilder logBuilder = new StringBuilder("getPlayerConfig, ").append(key).append(" : ");
        Map<Integer, String> playerConfig = null;
        logBuilder.append(getString(key, null));
        JSONObject jsonObject = getJSONObject(key);
        // A missing or empty object leaves playerConfig null, so callers get null rather than an
        // empty map and must check for it.
        if (jsonObject == null || jsonObject.length() <= 0) {
            new StringBuilder("getPlayerConfig, jsonObject : ")
                    .append(jsonObject == null ? null : Integer.valueOf(jsonObject.length()));
        } else {
            // LinkedHashMap keeps the order in which the JSON object's keys are iterated.
            playerConfig = new LinkedHashMap(jsonObject.length());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                if (!TextUtils.isEmpty(type)) {
                    try {
                        // A key that is not an integer throws here and is skipped after its stack
                        // trace is printed. "01" and "1" both parse to 1, so the one iterated
                        // later overwrites the earlier.
                        int realType = Integer.parseInt(type);
                        String vipTips = jsonObject.optString(type, "");
                        // optString with fallback "" gives a missing or null value as an empty
                        // string.
                        playerConfig.put(realType, vipTips);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return playerConfig;
    }


    /**
     * 允许 全屏播放的同时 旋转为竖屏
     */

    public final boolean isAllowFullVertical() {
        return getBoolean("is_allow_fullvertical", true);
    }

}
