/*
 * Miscellaneous player, download-center and sharing switches, read from BaseConfig with fixed
 * fallbacks. Two getters turn JSON arrays into lists: the stalling VIP types as integers, with a
 * built-in pair when the array is absent, and the command keywords as strings. Some answers are
 * derived from others, such as the speed-limit flag from the limit value. The trailing block adds
 * the names callers use, either delegating to an earlier getter, inverting one, or reading its own
 * key.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class MiscSwitchConfig extends BaseConfig {

    /**
     * 播放的时候是否显示加速提示
     */
    public final boolean isShowAccelerateTipForPlayer() {
        return getBoolean("is_show_accelerate_tip_for_player", true);
    }

    /**
     * 缓冲过长 VIP权益
     */
    public final List getStallingVipTypes() {
        List vipTypes = new ArrayList(2);
        JSONArray jsonArray = getJSONArray("vip_array_for_stalling");
        // Only a missing array gets the defaults 3 and 6. A present but empty array returns an
        // empty list.
        if (jsonArray == null) {
            vipTypes.add(Integer.valueOf(3));
            vipTypes.add(Integer.valueOf(6));
        } else {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // optInt does not throw. A non-numeric entry becomes 0, so [2, "x"] gives [2, 0].
                vipTypes.add(Integer.valueOf(jsonArray.optInt(i)));
            }
        }
        return vipTypes;
    }

    /**
     * 分享弹窗是否显示口令
     */
    public final boolean isShowThunderCommandInShareDialog() {
        return getBoolean("is_show_thunder_command_in_share_dialog", false);
    }

    /**
     * 口令关键字
     */
    public final ArrayList<String> getThunderCommandKeywords() {
        ArrayList<String> arrayList = new ArrayList();
        JSONArray jsonArray = getJSONArray("thunder_command_keyword");
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                // A single empty string means no keywords, so [""] returns an empty list.
                if (jsonArray.length() == 1 && TextUtils.isEmpty(jsonArray.getString(0))) {
                    return arrayList;
                }
                // A JSONException ends the loop and keeps the keywords read before it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return arrayList;
    }

    /**
     * 浏览器合作场景 Trial 开关
     */
    public final boolean isBrowserCooperationSceneTrialOpen() {
        return getBoolean("is_browser_cooperation_scene_trial_open", false);
    }

    /**
     * 退出登录提示Trial
     */
    public final boolean isLogoutTrialOpen() {
        return getBoolean("is_logout_trial_open", false);
    }

    /**
     * 下载详情页用户推荐开关
     */
    public final boolean isShowDownloadDetailUserRecommend() {
        return optBoolean("is_show_download_detail_user_recommend", false);
    }

    /**
     * 当前下载限速
     */
    public final int getDownloadLimitSpeed() {
        return getInt("download_limit_speed", 500);
    }

    /**
     * 是否限速
     */
    public final boolean isDownloadSpeedLimited() {
        // Derived from the limit value. The fallback 500 counts as limited, while 0 or any
        // negative value means no limit.
        return getDownloadLimitSpeed() > 0;
    }

    /**
     * 下载中心边看边播入口开关
     */
    public final boolean isDlPlayerOpen() {
        return optBoolean("is_dl_player_open", false);
    }

    /**
     * BT跳转开关
     */
    public final boolean isBtJumpOpen() {
        return getBoolean("is_bt_jump_open", false);
    }

    /**
     * 下载中心空搜索列表是否显示综合搜索入口的开关
     */
    public final boolean isDlCenterEmptySearchGuide() {
        return optBoolean("dl_center_empty_search_guide", true);
    }

    // The names callers use for the switches above, and the few switches only they read.
    public final boolean isDlPlayerEnabled() {
        // Each alias below calls the getter it names, so the key and default stay shared.
        return isDlPlayerOpen();
    }

    public final boolean isGuestTrialEnabled() {
        return isLogoutTrialOpen();
    }

    public final boolean isBrowserSceneTrialEnabled() {
        return isBrowserCooperationSceneTrialOpen();
    }

    public final boolean isAnchorLineEnabled() {
        return getBoolean("is_anchor_line_enabled", true);
    }

    public final boolean isAnchorCollectEnabled() {
        return getBoolean("is_anchor_collect_enabled", true);
    }

    public final boolean useNewCardStyle() {
        return getBoolean("use_new_card_style", true);
    }

    public final boolean isTopLinkBgEnabled() {
        return getBoolean("is_top_link_bg_enabled", false);
    }

    public final boolean isHotWordEnabled() {
        return getBoolean("is_dl_center_hot_word_enabled", true);
    }

    public final boolean isTeamSpeedBlocked() {
        return getBoolean("is_team_speed_blocked", false);
    }

    public final boolean isTeamSpeedEnabled() {
        // Inverse of the blocked flag, so with its fallback false, team speed is enabled.
        return !isTeamSpeedBlocked();
    }
}
