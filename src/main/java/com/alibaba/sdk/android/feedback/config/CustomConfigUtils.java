/*
 * Keeps a custom UI configuration as a raw JSON string, cached in a static field and persisted in
 * SharedPreferences, and exposes style values parsed from it. getConfig and setCustomConfig read
 * and write the raw string through loadConfig and saveConfig. parseConfig fills the static style
 * fields that the other getters return, so those getters return unset values until it runs.
 */
package com.alibaba.sdk.android.feedback.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.xblink.util.Logger;

import org.json.JSONObject;

public class CustomConfigUtils {
    /**
     * Raw configuration string; null or empty means it has not been loaded or set yet.
     */
    private static String config;

    private static String navBarBackgroundColor;
    private static String navBarTextColor;
    private static String faqTitle;

    private static boolean translucentBarEnabled;
    private static int historyFontSize;
    private static String loadProgressColor;

    /**
     * Lazily reads from preferences, and if the stored value is also empty the preferences are
     * read again on every call.
     */
    public static String getConfig() {
        if (TextUtils.isEmpty(config)) {
            config = loadConfig();
        }
        return config;
    }

    /**
     * Empty or unchanged input is ignored; otherwise the cache is replaced before persisting, and
     * no parsing happens here, so the style fields are left as they were.
     */
    public static void setCustomConfig(String newConfig) {
        Logger.debug("CustomConfigUtils", "setCustomConfig:" + newConfig);

        if (TextUtils.isEmpty(newConfig) || newConfig.equals(config)) {
            return;
        }

        Logger.debug("CustomConfigUtils", "do setCustomConfig");
        config = newConfig;
        saveConfig(config);
    }

    public static String getNavBarBackgroundColor() {
        return navBarBackgroundColor;
    }

    /**
     * Fields are assigned in order, and any missing required key throws to the outer catch, e.g. a
     * config with global.navbar.style but no "faq" updates both nav bar colors and leaves the FAQ
     * title and later fields unchanged.
     */
    public static void parseConfig(String config) {
        try {
            JSONObject root = new JSONObject(config);
            JSONObject global = root.getJSONObject("global");
            JSONObject navbar = global.getJSONObject("navbar");
            JSONObject style = navbar.getJSONObject("style");

            navBarBackgroundColor = style.getString("backgroundColor");
            navBarTextColor = style.getString("color");

            JSONObject faq = root.getJSONObject("faq");
            JSONObject faqTitleJsonObject = faq.optJSONObject("title");
            faqTitle = faqTitleJsonObject.getString("content");

            // Absent keys give true for the translucent flag and 0 for the history font size.
            translucentBarEnabled = global.optBoolean("translucentBarEnable", true);
            historyFontSize = global.optInt("historyFontSizeAndroid");

            // A separate try means a missing loader section only blanks the progress color instead
            // of ending the parse.
            try {
                JSONObject loaderStyle = global.getJSONObject("topBarLoaderAndroid").getJSONObject("style");
                loadProgressColor = loaderStyle.getString("color");
            } catch (Exception e) {
                loadProgressColor = "";
                Logger.error("CustomConfigUtils", "get loadProgressColor error");
            }
        } catch (Exception e) {
            // malformed config: values parsed so far are kept
        }
        StringBuilder builder = new StringBuilder();
        builder.append("translucentBarEnable=").append(translucentBarEnabled)
               .append(";historyFontSize=").append(historyFontSize)
               .append(";loadProgressColor=").append(loadProgressColor);
    }

    public static String getNavBarTextColor() {
        return navBarTextColor;
    }

    /**
     * Writes to the same file and key that loadConfig reads; apply commits asynchronously, and
     * with no context nothing is persisted.
     */
    private static void saveConfig(String config) {
        Context context = AppConfig.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ywPrefsTools", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("device_conf", config);
        edit.apply();
    }

    public static String getFaqTitle() {
        return faqTitle;
    }

    public static boolean isTranslucentBarEnabled() {
        return translucentBarEnabled;
    }

    public static int getHistoryFontSize() {
        return historyFontSize;
    }

    public static String getLoadProgressColor() {
        return loadProgressColor;
    }

    /**
     * Returns an empty string when there is no context or no stored value.
     */
    private static String loadConfig() {
        Context context = AppConfig.getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("ywPrefsTools", Context.MODE_PRIVATE);
        return sp.getString("device_conf", "");
    }
}
