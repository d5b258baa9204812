/*
 * Base data holder for one share: URL, title, description, image and display fields, plus hooks
 * that subclasses override. prepare does nothing here, and share by default just reports success
 * and returns false. Subclasses rewrite shareUrl and then do the same, or start a network request.
 * defaultParams supplies the fixed query parameters those subclasses append.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;

import java.util.HashMap;

public class ShareInfo {
    public String from;
    /** The scene the share is made in (e.g. "vipShare2" for the share-for-VIP invite). */
    public String shareScene;

    /**
     * full share url.
     */
    public String shareUrl;

    /**
     * share title.
     */
    private String title;

    /**
     * default title used when share title is empty.
     */
    private String defaultTitle;

    public String imageUrl;

    public String description;

    public String defaultDescription;

    public Bitmap image;

    public int shareOrder = 3;

    public String tag;

    public int iconRes;

    public ShareInfo(String from, String url, String title) {
        this.title = title;
        this.shareUrl = url;
        this.from = from;
    }

    public void prepare(ShareDialog shareDialog) {

    }

    /**
     * A null callback is allowed here, but LinkShareInfo, TextShareInfo and SiteShareCallback call
     * theirs without a check.
     */
    public boolean share(Context context, ShareOperationType shareOperationType, ShareCore.ShareOperationCallback callback) {
        if (callback != null) {
            callback.onComplete(true, this);
        }
        return false;
    }

    /**
     * Builds a new map on each call, so callers can add keys without affecting each other.
     */
    protected static HashMap<String, String> defaultParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("origin", "a_sl_app_v6.02.5.5984");
        params.put("appVersion", "21304");
        params.put("appType", "android");
        return params;
    }

    public final String getTitle() {
        // Falls back to defaultTitle when title is null or empty, so the result can still be null.
        return TextUtils.isEmpty(title) ? defaultTitle : title;
    }

    public final String getDescription() {
        // Same fallback for description; TextShareInfo is one subclass that sets
        // defaultDescription.
        return TextUtils.isEmpty(description) ? defaultDescription : description;
    }

    @Override
    public String toString() {
        // Prints the raw title field, not getTitle, and only title and from.
        return "ShareInfo{"
                + "mTitle='" + title
                + "', mFrom='" + from + '\''
                + '}';
    }
}
