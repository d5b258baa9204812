/*
 * Helpers for the ad feedback request: buildReportJson turns a feedback record and its ad into the
 * JSON body, randomString makes the rnd query value, and signUrl hashes a URL's query parameters
 * into a sign parameter. Signing parses the query back out of the finished URL, sorts the
 * parameters by name and takes an MD5 over them plus a fixed secret, so the URL must be complete
 * before signUrl is called.
 */
package com.cyvolio.downloadprovider.ad.feedback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvolio.common.net.thunderserver.param.NameValue;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFeedbackUtils {
    static final String AID = "100";
    static final String CRANE_FEEDBACK_URL = "http://ad-audit.example/api/resource/adsReport";
    private static final String KEY_AD_ID = "ads_id";
    private static final String KEY_AD_LINK = "landing_page";
    private static final String KEY_AD_LOGO = "logo";
    private static final String KEY_AD_TYPE = "from";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DESC = "desc";
    private static final String KEY_MEDIA_TYPE = "media_type";
    private static final String KEY_MEDIA_URL = "media_url";
    private static final String KEY_REASON = "reason";
    private static final String KEY_TIMESTAMP = "oper_time";
    private static final String KEY_TITLE = "title";

    @Nullable
    static JSONObject buildReportJson(AdFeedbackInfo data) {
        AdItem2 item2Ad = data.getAd();
        if (item2Ad == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Media is reported as video only when the ad is a video and has a non-empty video
            // URL; otherwise the image URL is sent as image.
            jsonObject.put(KEY_MEDIA_TYPE, (item2Ad.isVideo() && !TextUtils.isEmpty(item2Ad.getVideoUrl())) ? "video" : "image");
            jsonObject.put(KEY_MEDIA_URL, (item2Ad.isVideo() && !TextUtils.isEmpty(item2Ad.getVideoUrl())) ? item2Ad.getVideoUrl() : item2Ad.getImageUrl());
            // Seconds, not milliseconds: 12345678 ms becomes "12345".
            jsonObject.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
            jsonObject.put(KEY_AD_ID, item2Ad.getAdId());
            jsonObject.put(KEY_AD_TYPE, item2Ad.getFrom());
            // The reason field carries the chosen reason's sortIndex as text.
            jsonObject.put(KEY_REASON, String.valueOf(data.sortIndex));
            jsonObject.put(KEY_AD_LOGO, item2Ad.getLogo());
            jsonObject.put(KEY_TITLE, item2Ad.getTitle());
            jsonObject.put(KEY_DESC, item2Ad.getDesc());
            jsonObject.put(KEY_AD_LINK, item2Ad.getLandingPage());
            jsonObject.put(KEY_CONTENT, data.content);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers treat null as nothing to send.
        return null;
    }

    static String randomString() {
        // nextInt(8) gives 0 to 7, so the length is 8 to 15 characters.
        int length = new Random().nextInt(8) + 8;
        int type = new Random().nextInt(1);
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (type == 0) {
                // Each character is 97 plus 0 to 25, a lowercase letter from 'a' to 'z'.
                temp.append((char) (new Random().nextInt(26) + 97));
            } else if (type == 1) {
                temp.append(new Random().nextInt(9));
            }
        }
        return temp.toString();
    }

    public static String signUrl(String url) {
        String sign = "";
        List<NameValue> params = new ArrayList<>();
        // A URL without '?' gives no parameters, and the hash then covers only the secret.
        String[] keyValues = url.split("\\?");
        if (keyValues != null && keyValues.length > 1) {
            for (String keyValue : keyValues[1].split("&")) {
                // Example: "aid=100" gives name aid and value 100, "flag" gives flag with an empty
                // value, and in "a=b=c" only b is kept.
                String[] paramAry = keyValue.split("=");
                if (paramAry.length > 1) {
                    addParam(params, paramAry[0], paramAry[1]);
                } else if (paramAry.length == 1) {
                    addParam(params, paramAry[0], "");
                }
            }
        }
        String md5Sign = null;
        try {
            md5Sign = md5Sign(params, "secret=YOUR_APP_SECRET");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed hash leaves sign empty, so the URL goes out without a sign parameter.
        if (!TextUtils.isEmpty(md5Sign)) {
            sign = "&sign=" + md5Sign;
        }
        return sign;
    }


    private static void addParam(List<NameValue> param, String key, String value) {
        // Pieces with an empty name, such as the one between "&&", are left out of the hash.
        if (!TextUtils.isEmpty(key)) {
            param.add(new NameValue(key, value));
        }
    }

    private static String md5Sign(@NonNull List<NameValue> params, String secret) throws IOException {
        // Sorts the caller's list in place by name, so parameter order in the URL does not change
        // the result.
        Collections.sort(params, (a, b) -> a.name.compareTo(b.name));
        StringBuilder orderString = new StringBuilder();
        for (NameValue namePair : params) {
            // Pairs are joined with no separator: aid=100, rnd=abc, tsp=5 give
            // "aid=100rnd=abctsp=5" before the secret is appended.
            orderString.append(namePair.name).append("=").append(namePair.value);
        }
        orderString.append(secret);
        byte[] digest;
        try {
            // A missing MD5 algorithm or UTF-8 charset surfaces as IOException.
            digest = MessageDigest.getInstance("MD5").digest(orderString.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        StringBuilder output = new StringBuilder();
        for (byte b2 : digest) {
            // Masking with 255 turns a signed byte into 0 to 255: byte -1 gives "ff", byte 10
            // gives "a", padded to "0a", so each byte yields two hex digits.
            String tmp = Integer.toHexString(b2 & 255);
            if (tmp.length() == 1) {
                output.append("0");
            }
            output.append(tmp);
        }
        return output.toString();
    }
}
