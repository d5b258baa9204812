/*
 * Sends the film-library tab's analytics events through StatEventFactory and StatReporter, all
 * from static methods that share static state. addExposureItem gathers feed exposures and dedups
 * them by gcid, and they are sent in batches of eight or by flushPendingExposure; hot-film and
 * circle shows are deduplicated by position instead. The SparseArrays map positions to info
 * objects stored by the put methods, so a show report for a position sends nothing until its info
 * is stored. reset clears only the three dedup sets; reportIndex grows through
 * incrementReportIndex and goes into each content list as download_cnt.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.net.Uri;
import android.util.SparseArray;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismReporter;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismBannerInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismFeedItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.homepage.quanzi.data.CircleBaseInfo;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItem;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CinecismReport {
    private static final String TAG = CinecismReporter.class.getSimpleName();

    /**
     * 影评数据加载类型
     */
    public enum RefreshType {
        up,
        down,
        click_bottom,
        click_top,
        auto_refresh,
        view_tab,
    }

    /**
     * Shared counter sent as download_cnt; only incrementReportIndex changes it, and reset leaves
     * it alone.
     */
    private static int reportIndex = 0;
    /**
     * Exposed feed items waiting for the next batch; addExposureItem adds to it and
     * flushPendingExposure empties it.
     */
    private static List<SortableItem> pendingExposureItems = new ArrayList<>();
    /**
     * Gcids already queued, which stops the same content from queuing twice until reset.
     */
    private static Set<String> reportedGcids = new HashSet<>();
    private static Set<Integer> reportedHotPositions = new HashSet<>();
    /**
     * Position to info maps, filled by the put methods and read by the matching show reports.
     */
    private static SparseArray<CinecismHotInfo> hotInfos = new SparseArray<>();
    private static SparseArray<CinecismBannerInfo> bannerInfos = new SparseArray<>();
    private static Set<Integer> reportedCirclePositions = new HashSet<>();
    private static SparseArray<CircleBaseInfo> circleInfos = new SparseArray<>();

    /**
     * 对于多个Map的上报（例如上报contentlist参数）
     * 将list中的所有map转成连续字符串并编码，格式如下：
     * key1=value1_1,key2=value2_1;key1=value1_2,key2=value2_2
     */
    private static String encodeMapList(List<HashMap<String, String>> list) {
        // An empty list yields an empty string without encoding.
        if (list.isEmpty()) {
            return "";
        }
        // Each map's trailing comma is trimmed and a semicolon added, then the final semicolon is
        // trimmed: maps {a=1,b=2} and {a=3} become a=1,b=2;a=3, with pair order per map following
        // HashMap iteration. The whole string is then Uri-encoded so it travels as one parameter
        // value.
        StringBuilder builder = new StringBuilder();

        for (HashMap<String, String> map : list) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                builder.append(key).append('=').append(value).append(',');
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append(';');
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return Uri.encode(builder.toString());
    }

    /**
     * Turns each item into one map. Sort keys 3 and 4 hold CinecismFeedItem payloads typed common
     * and mult_pic, and 5 is a short video whose title fills both title and comment; any other key
     * adds an empty map. load_type is left out when refreshType is null, and every item carries
     * the same indexId as download_cnt.
     */
    private static String buildContentList(List<SortableItem> items, RefreshType refreshType, int indexId) {
        List<HashMap<String, String>> mapList = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (SortableItem res : items) {
                HashMap<String, String> map = new HashMap<>();
                switch (res.sortKey) {
                    case 3:
                    case 4: {
                        // The cast relies on keys 3 and 4 carrying a CinecismFeedItem payload; any
                        // other payload type throws ClassCastException, as does a
                        // non-FeedVideoItem under key 5.
                        CinecismFeedItem item = (CinecismFeedItem) res.payload;
                        CinecismInfo cinecismInfo = item.cinecismInfo;
                        map.put("gcid_id", cinecismInfo.gcid);
                        map.put("title", cinecismInfo.title);
                        map.put("comment", cinecismInfo.comment);
                        map.put("type", res.sortKey == 3 ? "common" : "mult_pic");
                        if (refreshType != null) {
                            map.put("load_type", refreshType.name());
                        }
                        map.put("download_cnt", String.valueOf(indexId));
                        break;
                    }

                    case 5: {
                        FeedVideoItem item = (FeedVideoItem) res.payload;
                        BaseVideoInfo feedItem = item.videoInfo;
                        map.put("gcid_id", feedItem.getGcid());
                        map.put("title", feedItem.getTitle());
                        map.put("comment", feedItem.getTitle());
                        map.put("type", "short_video");
                        if (refreshType != null) {
                            map.put("load_type", refreshType.name());
                        }
                        map.put("download_cnt", String.valueOf(indexId));
                        break;
                    }
                }
                mapList.add(map);
            }
        }
        return encodeMapList(mapList);
    }


    /**
     * Sends queued items of sort keys 3, 4 and 5 as one filmlib_tab_field_exp event with no
     * load_type, then empties the queue even when nothing qualified. Their gcids stay in
     * reportedGcids, so they are not queued again before reset.
     */
    public static void flushPendingExposure() {
        if (!pendingExposureItems.isEmpty()) {

            ArrayList<SortableItem> items = new ArrayList<>();
            for (SortableItem item : pendingExposureItems) {
                switch (item.sortKey) {
                    case 3:
                    case 4:
                    case 5:
                        items.add(item);
                    default:
                        break;
                }
            }

            if (!items.isEmpty()) {
                StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_exp");
                s.add("contentlist", buildContentList(items, null, reportIndex));
                StatReporter.report(s);
            }
            pendingExposureItems.clear();
        }
    }

    /**
     * Reports each position once until reset. The position is marked even when no info is stored
     * yet, so a later putHotInfo for it causes no report before reset. The lookup runs only when
     * the array holds more entries than position, and is_playable goes out as the string form of
     * the boolean.
     */
    public static void reportHotFilmShow(int position) {
        if (!reportedHotPositions.contains(position)) {
            reportedHotPositions.add(position);
            if (hotInfos.size() > position) {
                CinecismHotInfo info = hotInfos.get(position);
                if (info != null) {
                    String resId = info.resId;
                    String name = info.name;
                    String playable = "" + info.playable;
                    StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_hot_film_show");
                    s.add("gcid_id", resId);
                    s.add("title", Uri.encode(name));
                    s.add("position", position);
                    s.add("is_playable", playable);
                    StatReporter.report(s);
                }
            }
        }
    }

    /**
     * The put methods ignore null and overwrite any info already stored at that position.
     */
    public static void putBannerInfo(int position, CinecismBannerInfo info) {
        if (info != null) {
            bannerInfos.put(position, info);
        }
    }

    public static void putHotInfo(int position, CinecismHotInfo info) {
        if (info != null) {
            hotInfos.put(position, info);
        }
    }

    public static void putCircleInfo(int position, CircleBaseInfo circleInfo) {
        if (circleInfo != null) {
            circleInfos.put(position, circleInfo);
        }
    }

    /**
     * cinecism and movie targets join a base URL with the target. link uses the target as is and
     * sends an empty gcid. Other types send an empty url.
     */
    public static void reportBannerClick(CinecismBannerInfo info, String button, int position) {
        if (info != null) {
            String contentType = info.type;
            String gcidPage = "";
            if ("cinecism".equals(contentType)) {
                gcidPage = UrlEncoder.encode(CinecismConstants.cinecismBaseUrl + info.target, "UTF-8");
            } else if ("movie".equals(contentType)) {
                gcidPage = UrlEncoder.encode(CinecismConstants.movieBaseUrl + info.target, "UTF-8");
            } else if ("link".equals(contentType)) {
                gcidPage = UrlEncoder.encode(info.target, "UTF-8");
            }

            String gcid = "link".equals(contentType) ? "" : info.target;
            String title = info.title;
            // Only link banners count as activities.
            boolean isActivity = "link".equals(contentType);
            StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_banner_click");
            s.add("gcid_id", gcid);
            s.add("title", Uri.encode(title));
            s.add("position", position);
            s.add("button", button);
            s.add("is_activity", isActivity);
            s.add("url", gcidPage);
            StatReporter.report(s);
        }
    }

    public static void reportHotFilmClick(CinecismHotInfo hotInfo, int position) {
        if (hotInfo != null) {
            String resId = hotInfo.resId;
            String name = hotInfo.name;
            boolean playable = hotInfo.playable;
            StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_hot_film_click");
            s.add("gcid_id", resId);
            s.add("title", Uri.encode(name));
            s.add("position", position);
            s.add("is_playable", playable);
            StatReporter.report(s);
        }
    }

    /**
     * Only sort keys 3, 4 and 5 are queued, keyed by gcid, and an item whose gcid is already
     * recorded is dropped until reset. For example, with seven items queued, an eighth new gcid
     * brings the size to 8 and flushes all eight at once.
     */
    public static void addExposureItem(SortableItem item) {
        if (item != null) {


            boolean isReportType = item != null && (item.sortKey == 3 || item.sortKey == 4
                    || item.sortKey == 5);

            if (isReportType) {

                String gcid = "";
                switch (item.sortKey) {
                    case 3:
                    case 4:
                        CinecismFeedItem feedItem = (CinecismFeedItem) item.payload;
                        CinecismInfo cinecismInfo = feedItem.cinecismInfo;
                        gcid = cinecismInfo.gcid;
                        break;


                    case 5:
                        FeedVideoItem shortVideoItem = (FeedVideoItem) item.payload;
                        gcid = shortVideoItem.videoInfo.getGcid();
                        break;
                    default:
                        gcid = "";
                        break;
                }

                if (!reportedGcids.contains(gcid)) {
                    pendingExposureItems.add(item);
                    reportedGcids.add(gcid);
                    // 每加入8个，上报一次数据
                    boolean canReportExposure = pendingExposureItems.size() >= 8;
                    if (canReportExposure) {
                        flushPendingExposure();
                    }
                }
            }
        }
    }

    /** The "open the review" button of the picture viewer was tapped. */
    public static void reportPicViewDetailClick() {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_pic_view_click");
        s.add("clickid", "detail");
        StatReporter.report(s);
    }

    public static void reportTabShow(String from) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_show");
        s.add("from", from);
        StatReporter.report(s);
    }

    public static void reportFieldShareShow(String gcid, String title, String comment, int position) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_share_show");
        s.add("gcid_id", gcid);
        s.add("title", Uri.encode(title));
        s.add("comment", Uri.encode(comment));
        s.add("position", position);
        StatReporter.report(s);
    }

    public static void reportFieldShare(String gcid, String title, String comment, String button, String type) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_share");
        s.add("gcid_id", gcid);
        s.add("title", Uri.encode(title));
        s.add("comment", Uri.encode(comment));
        s.add("button", button);
        s.add("type", type);
        StatReporter.report(s);
    }

    /**
     * Title and comment are Uri-encoded, the other strings are passed as given, and is_playable
     * goes out as 1 or 0.
     */
    public static void reportFieldClick(String gcid, String title, String comment, String area, String button, String type, String duration, String viewTimes, boolean playable, int index) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_click");
        s.add("gcid_id", gcid);
        s.add("title", Uri.encode(title));
        s.add("comment", Uri.encode(comment));
        s.add("area", area);
        s.add("button", button);
        s.add("type", type);
        s.add("duration", duration);
        s.add("view_times", viewTimes);
        s.add("is_playable", playable ? 1 : 0);
        s.add("download_cnt", index);
        StatReporter.report(s);
    }

    public static void reportFilmCardClick(String from, String gcid, String comment, String button, boolean playable) {
        StatEvent s = StatEventFactory.create("filmlib", "film_card_click");
        s.add("from", from);
        s.add("gcid_id", gcid);
        s.add("comment", Uri.encode(comment));
        s.add("button", button);
        s.add("is_playable", playable ? "1" : "0");
        StatReporter.report(s);
    }

    /**
     * Unlike flushPendingExposure, this sends every given item with the caller's load type and
     * does no gcid dedup.
     */
    public static void reportFieldShow(List<SortableItem> items, RefreshType refreshType) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_show");
        s.add("contentlist", buildContentList(items, refreshType, reportIndex));
        StatReporter.report(s);
    }

    /**
     * Only the dedup sets are cleared. Stored banner, hot and circle info, the pending queue and
     * reportIndex all stay, so shows of positions already stored can be reported again.
     */
    public static void reset() {
        reportedGcids.clear();
        reportedHotPositions.clear();
        reportedCirclePositions.clear();
    }

    /**
     * Uses the same URL and gcid rules as reportBannerClick but reads the info stored by
     * putBannerInfo. There is no button field and no dedup, so each call reports again.
     */
    public static void reportBannerShow(int position) {
        CinecismBannerInfo info = bannerInfos.get(position);
        if (info != null) {
            String contentType = info.type;
            String gcidPage = "";
            if ("cinecism".equals(contentType)) {
                gcidPage = UrlEncoder.encode(CinecismConstants.cinecismBaseUrl + info.target, "UTF-8");
            } else if ("movie".equals(contentType)) {
                gcidPage = UrlEncoder.encode(CinecismConstants.movieBaseUrl + info.target, "UTF-8");
            } else if ("link".equals(contentType)) {
                gcidPage = UrlEncoder.encode(info.target, "UTF-8");
            }

            String gcid = "link".equals(contentType) ? "" : info.target;
            String title = info.title;
            boolean isActivity = "link".equals(info.type);
            StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_banner_show");
            s.add("gcid_id", gcid);
            s.add("title", Uri.encode(title));
            s.add("position", position);
            s.add("is_activity", isActivity);
            s.add("url", gcidPage);
            StatReporter.report(s);
        }
    }

    public static void reportFieldRefresh(String loadType) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_field_refresh");
        s.add("load_type", loadType);
        StatReporter.report(s);
    }

    public static void reportHotCircleClick(String circleId, String circleName, String type, int position) {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_hot_circle_click");
        s.add("circle_id", circleId);
        s.add("circle_name", Uri.encode(circleName));
        s.add("type", type);
        s.add("position", position);
        StatReporter.report(s);
    }

    public static int getReportIndex() {
        return reportIndex;
    }

    /**
     * Follows the same rules as reportHotFilmShow: once per position until reset, and the position
     * is marked even when no info is stored.
     */
    public static void reportHotCircleShow(int position) {
        if (!reportedCirclePositions.contains(position)) {
            reportedCirclePositions.add(position);
            if (circleInfos.size() > position) {
                CircleBaseInfo info = circleInfos.get(position);
                if (info != null) {
                    String circleId = info.circleId;
                    String circleName = info.circleName;
                    StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_hot_circle_show");
                    s.add("circle_id", circleId);
                    s.add("circle_name", Uri.encode(circleName));
                    s.add("position", position);
                    StatReporter.report(s);
                }
            }
        }
    }

    public static void reportFilmCardShow(String from) {
        StatEvent s = StatEventFactory.create("filmlib", "film_card_show");
        s.add("from", from);
        StatReporter.report(s);
    }

    /**
     * Raises the value that later content lists send as download_cnt; events already sent keep the
     * old value.
     */
    public static void incrementReportIndex() {
        reportIndex++;
    }

    static void reportPicToDetail() {
        StatEvent s = StatEventFactory.create("filmlib", "filmlib_tab_pic_to_detailpage");
        StatReporter.report(s);
    }
}
