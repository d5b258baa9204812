/*
 * Static helpers that each put string fields into a map and report it under the android_onlinePlay
 * group with a fixed event name. Callers pass values already formatted as strings; only
 * reportChannelShow encodes one of them before sending.
 */
package com.cyvolio.video.home.stats;

import com.cyvolio.video.common.report.EventStatistics;

import java.net.URLEncoder;
import java.util.HashMap;

public final class OnlinePlayStats {
    public static void reportOnlinePlayShow(String status, String errorcode) {
        HashMap<String, String> intent = new HashMap<String, String>();
        intent.put("errorcode", errorcode);
        intent.put("status", status);

        EventStatistics.getInstance();
        EventStatistics.report(
                "android_onlinePlay",
                "onlinePlay_show", intent);
    }

    public static void reportChannelShow(String channel, String channelId,
                                         String contentlist) {
        HashMap<String, String> intent = new HashMap<String, String>();
        // Only the channel name is URL-encoded, and URLEncoder.encode throws on null, so channel
        // must be non-null.
        intent.put("channel", URLEncoder.encode(channel));
        intent.put("contentlist", contentlist);
        intent.put("channelid", channelId);

        EventStatistics.getInstance();
        EventStatistics.report(
                "android_onlinePlay",
                "onlinePlay_channel_show", intent);
    }

    public static void reportHistoryClick(String gcid, String cid, String url,
                                          boolean isFilm) {
        HashMap<String, String> intent = new HashMap<String, String>();
        intent.put("id", gcid);
        intent.put("sid", cid);
        // The url is reported under type, and isFilm sets clickid to content, otherwise history.
        intent.put("type", url);
        intent.put("clickid", isFilm ? "content"
                : "history");

        EventStatistics.getInstance();
        EventStatistics.report(
                "android_onlinePlay",
                "onlinePlay_history_click", intent);
    }
}
