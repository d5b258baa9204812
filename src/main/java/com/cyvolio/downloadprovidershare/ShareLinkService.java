package com.cyvolio.downloadprovidershare;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Share links: finding a share link in text, resolving its short key to the shared address, and
 * the "bird key" command text that carries a link in a copied message.
 */
public final class ShareLinkService {
    public interface ShortUrlCallback {
        /** originUrl is null (or "failed") when the key could not be resolved. */
        void onResult(String originUrl, boolean isPasswordComment);
    }

    public interface StringCallback {
        void onResult(String result);
    }

    static final Pattern SHARE_LINK = Pattern.compile("https?://share\\.example/s/([A-Za-z0-9_-]+)");

    public static String shortUrlBase = "https://share.example/api/s/";
    public static String birdKeyUrl = "https://share.example/api/bird_key";
    public static String birdKeyPrefix = "复制这段话打开APP【";
    public static String birdKeySuffix = "】";
    public static String birdKeyTail = "";
    public static String inviteUrlBase = "https://share.example/invite";

    private static final ShareLinkService INSTANCE = new ShareLinkService();
    private static final Map<String, String> UID_CACHE = new ConcurrentHashMap<>();

    public static ShareLinkService getInstance() {
        return INSTANCE;
    }

    /** Takes the share addresses and texts from the remote config when it has them. */
    public static void init(JSONObject config) {
        if (config == null) {
            return;
        }
        shortUrlBase = config.optString("short_url_base", shortUrlBase);
        birdKeyUrl = config.optString("bird_key_url", birdKeyUrl);
        birdKeyPrefix = config.optString("bird_key_prefix", birdKeyPrefix);
        birdKeySuffix = config.optString("bird_key_suffix", birdKeySuffix);
        birdKeyTail = config.optString("bird_key_tail", birdKeyTail);
        inviteUrlBase = config.optString("invite_url", inviteUrlBase);
    }

    /** The short key of the first share link in text, or null. */
    public static String extractShareKey(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = SHARE_LINK.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static boolean containsShareLink(String text) {
        return extractShareKey(text) != null;
    }

    /** Remembers who shared the address, for crediting the sharer later. */
    public static void cacheUid(String url, String uid) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(uid)) {
            UID_CACHE.put(url, uid);
        }
    }

    /** The invite address that goes with a copied comment or task share. */
    public static String buildShareUrl(String from, String errorType, String where, String extra, boolean withTask,
                                       long taskId, String taskType, String downloadUrl) {
        Uri.Builder builder = Uri.parse(inviteUrlBase).buildUpon()
                .appendQueryParameter("from", from == null ? "" : from)
                .appendQueryParameter("where", where == null ? "" : where);
        if (!TextUtils.isEmpty(errorType)) {
            builder.appendQueryParameter("error", errorType);
        }
        if (!TextUtils.isEmpty(extra)) {
            builder.appendQueryParameter("extra", extra);
        }
        if (withTask) {
            builder.appendQueryParameter("taskid", String.valueOf(taskId))
                    .appendQueryParameter("tasktype", taskType == null ? "" : taskType)
                    .appendQueryParameter("url", downloadUrl == null ? "" : downloadUrl);
        }
        return builder.build().toString();
    }

    /** Looks up the address behind the share link in text; the answer comes on the callback. */
    public void resolveShortUrl(String text, ShortUrlCallback callback) {
        ThreadPools.execute(new ShortUrlTask(this, text, callback));
    }

    /** Asks for the command text that carries url. */
    public void fetchBirdKey(String url, String uid, StringCallback callback) {
        ThreadPools.execute(new FetchBirdKeyTask(this, url, uid, callback));
    }
}
