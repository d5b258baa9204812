/*
 * Static, process-wide settings for the resource package name, the resource language and an
 * optional handler. The string setters ignore empty input, so once a value is set it cannot be
 * cleared back to its default.
 */
package com.zenriro.common.base.customer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class XLCustomerConfig {
    public static final boolean xlcc_review_panel_floating = true;

    private static String xlcc_resource_package_name = "";
    private static String xlcc_resource_lang = "zh-CN";
    private static XLAntisHandler xlcc_antis_handler;

    public static void setResourcePackageName(@NonNull String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            xlcc_resource_package_name = packageName;
        }
    }

    /**
     * Falls back to the app's own package name while no name has been set.
     */
    public static String getResourcePackageName(@NonNull Context context) {
        return TextUtils.isEmpty(xlcc_resource_package_name) ?
                context.getPackageName() : xlcc_resource_package_name;
    }

    public static void setResourceLanguage(@NonNull String lang) {
        if (!TextUtils.isEmpty(lang)) {
            xlcc_resource_lang = lang;
        }
    }

    public static String getResourceLanguage(@NonNull Context context) {
        return TextUtils.isEmpty(xlcc_resource_lang) ?
                context.getAssets().getLocales()[0]: xlcc_resource_lang;
    }

    public static void setAntisHandler(@NonNull XLAntisHandler handler) {
        xlcc_antis_handler = handler;
    }

    /**
     * Returns null until setAntisHandler has been called.
     */
    public static XLAntisHandler getAntisHandler() {
        return xlcc_antis_handler;
    }
}
