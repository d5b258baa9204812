package com.cyvolio.downloadprovider.ad.common.adget;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The own ad server's request and answer: the query of the positions asked and its signature, the
 * ad items built from the answer, and the parameters of the request reports.
 */
public final class AdCacheFactory {
    /** Key of the request signature (MD5 of the query plus the key); a placeholder like the app's other keys. */
    static final String SIGN_KEY = "AD_SIGN_KEY_PLACEHOLDER";

    private AdCacheFactory() {
    }

    // ---- request ----

    /** "positions=a,b&styles=1|2,stop_poster&count=N&os=android&preload=0|1" for the positions. */
    public static String buildParams(List<ADConst.THUNDER_AD_INFO> infos, boolean preload, int count) {
        StringBuilder positions = new StringBuilder();
        StringBuilder styles = new StringBuilder();
        for (ADConst.THUNDER_AD_INFO info : infos) {
            if (positions.length() > 0) {
                positions.append(',');
                styles.append(',');
            }
            positions.append(info.mPositionId);
            for (int i = 0; i < info.mStyles.length; i++) {
                if (i > 0) {
                    styles.append('|');
                }
                styles.append(info.mStyles[i].mStyleId);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("positions=").append(positions);
        appendParam(sb, "styles", styles.toString());
        appendParam(sb, "count", String.valueOf(count));
        appendParam(sb, "os", "android");
        appendParam(sb, "preload", preload ? "1" : "0");
        return sb.toString();
    }

    public static void appendParam(StringBuilder sb, String name, String value) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '?') {
            sb.append('&');
        }
        try {
            sb.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            sb.append(name).append('=').append(value);
        }
    }

    /** "&sign=..." for the query built so far (MD5 of the query without "?", plus the key). */
    public static String sign(String query) {
        String q = query.startsWith("?") ? query.substring(1) : query;
        return "&sign=" + md5(q + SIGN_KEY);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- answer ----

    /** The ad items of an answer's item list (own-server material). */
    public static List<AdItem2> createItems(List<JSONObject> items) {
        List<AdItem2> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (JSONObject o : items) {
            AdItem item = createItem(o);
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    static AdItem createItem(JSONObject o) {
        if (o == null || TextUtils.isEmpty(o.optString("title")) && TextUtils.isEmpty(o.optString("image"))) {
            return null;
        }
        AdItem item = new AdItem(o.optString("source", "xunlei"));
        item.sourceId = o.optString("id");
        item.adId = item.sourceId;
        item.positionId = o.optString("position_id");
        item.adSlot = ADConst.THUNDER_AD_INFO.fromPositionId(item.positionId);
        item.positionInfo = item.adSlot;
        item.mStyleInfo = ADConst.THUNDER_AD_INFO.STYLES_INFO.fromStyleId(o.optString("style_id"));
        item.style = item.mStyleInfo;
        item.title = o.optString("title");
        item.description = o.optString("desc");
        item.summary = item.description;
        item.imageUrl = o.optString("image");
        item.iconUrl = o.optString("icon");
        item.logoUrl = o.optString("logo");
        item.linkUrl = o.optString("link");
        item.deepLink = o.optString("deep_link");
        item.actionType = o.optInt("action_type", 0);
        item.buttonText = o.optString("button_text");
        item.packageCheckName = o.optString("package");
        item.showReportUrl = o.optString("show_url");
        item.templateUrl = o.optString("template_url");
        item.clickIdUrl = o.optString("click_id_url", null);
        item.clickable = true;
        item.createTime = System.currentTimeMillis();
        item.images = new ArrayList<>();
        JSONArray images = o.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            item.images.add(images.optString(i));
        }
        if (item.images.isEmpty() && !TextUtils.isEmpty(item.imageUrl)) {
            item.images.add(item.imageUrl);
        }
        item.ratio = (float) o.optDouble("ratio", 0);
        return item;
    }

    // ---- reports ----

    public static Map<String, String> buildAdRequest(ADConst.THUNDER_AD_INFO info, ADConst.THUNDER_AD_INFO.STYLES_INFO style,
            String source) {
        Map<String, String> map = new HashMap<>();
        map.put("position_id", info == null ? "" : info.mPositionId);
        map.put("style_id", style != null ? style.mStyleId : (info == null ? "" : info.getDefStyle().mStyleId));
        map.put("ad_source", source == null ? "" : source);
        return map;
    }

    /** Parameters of a successful own-server request: the positions answered. */
    public static Map<String, String> buildReportParams(String source, Map<?, ?> parsed) {
        Map<String, String> map = new HashMap<>();
        map.put("ad_source", source);
        StringBuilder positions = new StringBuilder();
        if (parsed != null) {
            for (Object key : parsed.keySet()) {
                if (positions.length() > 0) {
                    positions.append(',');
                }
                positions.append(key instanceof ADConst.THUNDER_AD_INFO ? ((ADConst.THUNDER_AD_INFO) key).mPositionId : String.valueOf(key));
            }
        }
        map.put("position_id", positions.toString());
        return map;
    }

    /** Parameters of a successful SDK fill. */
    public static Map<String, String> buildReportParams(String source, String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO style) {
        Map<String, String> map = new HashMap<>();
        map.put("ad_source", source);
        map.put("position_id", positionId == null ? "" : positionId);
        map.put("style_id", style == null ? "" : style.mStyleId);
        return map;
    }

    /** Parameters of a failed SDK fill. */
    public static Map<String, String> buildReportParams(String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO style, String source,
            AdErrorInfo error) {
        Map<String, String> map = buildReportParams(source, positionId, style);
        map.put("errorcode", error == null ? "" : String.valueOf(error.errorCode));
        map.put("errormsg", error == null ? "" : error.errorMsg);
        return map;
    }

    public static Map<String, String> buildParams(String source, String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO style) {
        return buildReportParams(source, positionId, style);
    }

    public static Map<String, String> buildErrorParams(String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO style, String source,
            AdErrorInfo error) {
        return buildReportParams(positionId, style, source, error);
    }

    public static void report(String event, Map<String, String> params, AdRequestStat.AdReportListener timing) {
        if (timing != null) {
            timing.fill(params);
        }
        ReportManager.report(event, params);
    }

    public static void reportEvent(String event, Map<String, String> params) {
        ReportManager.report(event, params);
    }
}
