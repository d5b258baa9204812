package com.cyvolio.downloadprovider.cooperation.data;

import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * A partner app shown at one place of the app (its display location): the app, how to get it, and
 * the text shown for it.
 */
public final class CooperationItem {
    private int displayLocation;
    private String title;
    private String appName;
    private String appPackageName;
    private String appIconUrl;
    private String appDownloadUrl;
    private String copyWriting;
    private boolean showInstallTip;

    /** An item of the cooperation configuration. */
    public static CooperationItem parse(JSONObject json) {
        CooperationItem item = new CooperationItem();
        item.displayLocation = json.optInt("location", -1);
        item.title = json.optString("title");
        item.appName = json.optString("app_name");
        item.appPackageName = json.optString("package_name");
        item.appIconUrl = json.optString("icon_url");
        item.appDownloadUrl = json.optString("download_url");
        item.copyWriting = json.optString("copy_writing");
        item.showInstallTip = json.optBoolean("show_install_tip", false);
        return item;
    }

    /** An item handed over by a plugin (the keys of toBundle); null without a package name. */
    public static CooperationItem parseFromBundle(Bundle bundle) {
        if (bundle == null || bundle.getString("package_name") == null) {
            return null;
        }
        CooperationItem item = new CooperationItem();
        item.displayLocation = bundle.getInt("location", -1);
        item.title = bundle.getString("title");
        item.appName = bundle.getString("app_name");
        item.appPackageName = bundle.getString("package_name");
        item.appIconUrl = bundle.getString("icon_url");
        item.appDownloadUrl = bundle.getString("download_url");
        item.copyWriting = bundle.getString("copy_writing");
        item.showInstallTip = bundle.getBoolean("show_install_tip", false);
        return item;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("location", displayLocation);
        bundle.putString("title", title);
        bundle.putString("app_name", appName);
        bundle.putString("package_name", appPackageName);
        bundle.putString("icon_url", appIconUrl);
        bundle.putString("download_url", appDownloadUrl);
        bundle.putString("copy_writing", copyWriting);
        bundle.putBoolean("show_install_tip", showInstallTip);
        return bundle;
    }

    public int getDisplayLocation() {
        return displayLocation;
    }

    /** The display location as the statistics name it. */
    public String getDisplayLocationName() {
        return CooperationDisplayUtil.toReportLocation(displayLocation);
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public boolean isShowInstallTip() {
        return showInstallTip;
    }
}
