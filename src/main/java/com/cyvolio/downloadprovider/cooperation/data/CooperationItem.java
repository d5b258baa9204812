package com.cyvolio.downloadprovider.cooperation.data;

import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;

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
