/*
 * Exposes the home-screen switches as typed getters. Each getter reads one key from the BaseConfig
 * data, passing its built-in default as the second argument. Most getters are single lookups. A
 * few reshape the value: one replaces a negative refresh interval, one turns a JSON array into a
 * string list, and one substitutes an empty object. The block at the end adds the names callers
 * use, mostly by delegating to the earlier getters, so both names read the same key and default.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.BaseConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeConfig extends BaseConfig {
    /**
     * 控制首页视频自动播放策略 2.0
     */
    public final boolean isAutoPlayStrategy2() {
        // Read through optBoolean rather than getBoolean, with true passed as the fallback.
        return optBoolean("is_auto_play_strategy_2", true);
    }

    /**
     * 首页创建任务按钮是否显示
     */
    public final boolean isHomeCreateTaskButtonShow() {
        // Fallback true keeps the button shown unless the server turns it off. isCreateTaskEnabled
        // returns this same value.
        return getBoolean("is_home_create_task_button_show", true);
    }

    /**
     * 是否开启伙伴助力
     */
    public final boolean isPartnerAssistEnabled() {
        return getBoolean("is_partner_assist_enabled", true);
    }

    /**
     * 伙伴助力间隔时间（小时）
     */
    public final int getPartnerAssistIntervalHour() {
        // Fallback is 4 hours. getPartnerAssistIntervalHours is the name callers use for this same
        // value.
        return getInt("partner_assist_interval_hour", 4);
    }

    /**
     * 短视频是否显示快捷评论
     */
    public final boolean isShowShortMovieQuickComment() {
        return getBoolean("is_show_short_movie_quick_comment", true);
    }

    /**
     * 是否以外部浏览器打开同城链接
     */
    public final boolean isOpenTongchengLinkByOutBrowser() {
        return getBoolean("is_open_tongcheng_link_by_out_browser", false);
    }

    /**
     * 是否显示基础媒体信息
     */
    public final boolean isShowBaseMediaInfo() {
        return getBoolean("is_show_base_media_info", false);
    }

    /**
     * 短视频竖屏展示策略类型
     */
    public final int getShortMovieVerticalDisplayStrategy() {
        // The integer code is passed through unchecked, with fallback 1. This class does not
        // interpret it.
        return optInt("short_movie_vertical_display_strategy", 1);
    }

    /**
     * 大神点评是否跨模块展示
     */
    public final boolean isGodCommentShowOutside() {
        return getBoolean("is_god_comment_show_outside", false);
    }

    /**
     * 精选tab是否开启 热词
     */
    public final boolean isShowHotWordInChoiceness() {
        return getBoolean("is_show_hot_word_in_choiceness", true);
    }

    /**
     * 红点查询间隔，配置为负数时取 1
     */
    public final double getRedPointInterval() {
        // No fallback is passed here, so whatever BaseConfig yields for the key is used unless it
        // is negative.
        double redPointInterval = getDouble("red_point_interval");
        // Only negative values are replaced. For example, -2.5 gives 1.0, while 0.0 and 0.5 pass
        // through unchanged.
        if (redPointInterval < 0.0d) {
            return 1.0d;
        }
        return redPointInterval;
    }

    /**
     * 播放器置顶开关，默认开启
     */
    public final boolean isPlayerFixOnTop() {
        return getBoolean("player_fix_on_top", true);
    }

    /**
     * 首页数据自动刷新间隔时间
     */
    public final int getAutoRefreshInterval() {
        // Fallback 30. getRefreshInterval returns this same value, and this class does not state
        // the unit.
        return getInt("auto_refresh_interval", 30);
    }

    /**
     * 是否允许弹出评分窗口
     */
    public final boolean isAppPraiseDlgShow() {
        return getBoolean("is_app_praise_dlg_show", true);
    }

    /**
     * 首页是否展示活动弹窗
     */
    public final boolean isHomeActivityDlgShow() {
        return getBoolean("is_home_activity_dlg_show", false);
    }

    /*
     * 游戏信息是否展示
     */
    public final boolean isGameInfoShow() {
        return getBoolean("is_game_info_show", true);
    }

    /*
     * 下拉刷新，是否清空数据
     * 	取值范围：true/false
     */
    public final boolean isClearDataOnRefresh() {
        // isClearOnRefresh delegates here, so both names read one key with one default.
        return getBoolean("is_clear_data_on_refresh", false);
    }

    /**
     * 详情页相关电影&相关站点切换开关
     */
    public final boolean isShortMovieDetailRecommendSiteSwitch() {
        return getBoolean("short_movie_detail_recommend_site_switch", false);
    }

    /**
     * 首页动态推荐区开关
     */
    public final boolean isHomeDynamicRecommendSwitch() {
        // Off unless configured. It is read through optBoolean, like the played-count threshold in
        // the next getter.
        return optBoolean("home_dynamic_recommend_switch", false);
    }

    /**
     * 静态推荐区视频播放了多少个后切换动态推荐区
     */
    public final int getHomeDynamicRecommendPlayedVideosCountBeforeNextRound() {
        return optInt("home_dynamic_recommend_played_videos_count_before_next_round", 3);
    }

    /**
     * 短视频 相关电影标题，折叠关键词的单次展示个数
     */
    public final int getShortMovieRecommendCollapseSize() {
        // Defaults are 4 here and 8 for the total in the next getter. Neither value is checked
        // against the other.
        return getInt("short_movie_recommend_collapse_size", 4);
    }

    /**
     * 短视频 相关电影标题，总体展示个数
     */
    public final int getShortMovieRecommendTotalSize() {
        return getInt("short_movie_recommend_total_size", 8);
    }

    /**
     * 退出推荐样式类型
     */
    public final int getExitAppRecommendLandStyle() {
        return optInt("exit_app_recommend_land_style", 1);
    }

    /**
     * 退出推荐 判定短视频播放完成阈值
     */
    public final int getExitAppRecommendShortVideoPlayThreshold() {
        return optInt("exit_app_recommend_short_video_play_threshold", 3);
    }

    /**
     * 退出推荐显示阈值,进行XX次有效播放后,才会显式退出推荐
     */
    public final int getExitAppRecommendCountThreshold() {
        // Unlike the neighbouring exit-recommendation values, the fallback here is 0.
        return optInt("exit_app_recommend_count_threshold", 0);
    }

    /**
     * 新人福利渠道列表
     */
    public final ArrayList<String> getNewComerWelfareChannelList() {
        // A new list is built on every call, so callers can change it without affecting the stored
        // config.
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = getJSONArray("new_comer_welfare_channel_list");
        // A missing or empty array yields the empty list.
        if (array != null && array.length() > 0) {
            try {
                // A lone empty string counts as no channels, so [""] returns an empty list instead
                // of one blank entry.
                if (array.length() == 1 && TextUtils.isEmpty(array.getString(0))) {
                    return list;
                }
                // If any getString call throws, the catch ends the loop, and the channels read
                // before it are kept.
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }

    /**
     * 网站发布开关
     */
    public final boolean isWebsitePublishSwitch() {
        // All three publish switches here and below fall back to true.
        return getBoolean("website_publish_switch", true);
    }

    /**
     * 视频发布开关
     */
    public final boolean isVideoPublishSwitch() {
        return getBoolean("video_publish_switch", true);
    }

    /**
     * 影集开关
     */
    public final boolean isAlbumPublishSwitch() {
        return getBoolean("album_publish_switch", true);
    }

    /**
     * 是否显示协议弹框
     */
    public final boolean isShowProtocolDialog() {
        return getBoolean("is_show_protocol_dialog", true);
    }
    /**
     * 协议弹框显示次数
     */
    public final int getShowProtocolTimesDialog() {
        // Fallback 1. getProtocolTimes delegates here.
        return getInt("show_protocol_times_dialog", 1);
    }

    /*
     * 精选新剧集引导间隔
     */
    public final int getChoicenessNewVolumeGuideGap() {
        return getInt("choiceness_new_volume_guide_gap", 8);
    }

    /**
     * 影评详情页 URL
     */
    public final String getCinecismDetailUrl() {
        // getCinecismBaseUrl returns this value, so changing the key or default here changes both
        // names.
        return getString("cinecism_detail_url", "http://m.movie.example/reviews/");
    }

    /**
     * Feeds 流,点击电影Item 之后 的 影片Web 页面 URL
     */
    public final String getCinecismMovieUrl() {
        // getMovieBaseUrl delegates here.
        return getString("cinecism_movie_url", "http://m.movie.example/movies/");
    }

    /**
     * 圈子详情页 URL
     */
    public final String getCircleDetailUrl() {
        return getString("circle_detail_url", "http://m.movie.example/circles/");
    }

    /**
     * 首页圈子功能开关
     */
    public final Boolean getHomepageCircleSwitch() {
        // Returned as a boxed Boolean. isCircleEnabled unwraps it.
        return getBoolean("homepage_circle_switch", false);
    }

    // The names callers use for the switches above, and the few switches only they read.
    public final boolean isCreateTaskEnabled() {
        // Delegation keeps one key and one default per switch, so a default edited above applies
        // to both names.
        return isHomeCreateTaskButtonShow();
    }

    public final int getPartnerAssistIntervalHours() {
        return getPartnerAssistIntervalHour();
    }

    public final int getProtocolTimes() {
        return getShowProtocolTimesDialog();
    }

    public final String getCinecismBaseUrl() {
        return getCinecismDetailUrl();
    }

    public final String getMovieBaseUrl() {
        return getCinecismMovieUrl();
    }

    public final String getDefaultBaseUrl() {
        // Reads its own key and fallback and is not derived from the detail or movie URLs above.
        return getString("default_base_url", "http://m.movie.example/");
    }

    public final int getRefreshInterval() {
        return getAutoRefreshInterval();
    }

    public final boolean isCircleEnabled() {
        // Boolean.TRUE.equals yields false for a null box instead of throwing on unboxing.
        return Boolean.TRUE.equals(getHomepageCircleSwitch());
    }

    public final boolean isClearOnRefresh() {
        return isClearDataOnRefresh();
    }

    public final String getCinecismShareUrl() {
        return getString("cinecism_share_url", "http://m.movie.example/share/reviews/");
    }

    public final boolean isFloatPayDisabled() {
        // Fallback false, so this flag reads as not disabled unless the server sets it.
        return getBoolean("is_float_pay_disabled", false);
    }

    public final boolean isBannerLimitEnabled() {
        return getBoolean("is_banner_limit_enabled", true);
    }

    public final boolean isVoucherEnabled() {
        return getBoolean("is_voucher_enabled", true);
    }

    public final JSONObject getShareConfig() {
        JSONObject o = getJSONObject("share_config");
        // When share_config is absent, a new empty JSONObject is returned, so callers always get a
        // non-null object to call opt methods on.
        return o != null ? o : new JSONObject();
    }
}
