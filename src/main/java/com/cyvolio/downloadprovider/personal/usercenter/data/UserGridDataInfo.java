package com.cyvolio.downloadprovider.personal.usercenter.data;

/**
 * Stored copy of one user-center grid entry (table USER_GRID_DATA_INFO).
 */
public class UserGridDataInfo {
    public Long id;
    public String title;
    public String key;
    public String iconUrl;
    public String jumpUrl;
    public String subTitle;
    public String tag;
    public String tagColor;
    public String reportId;
    public int position;
    public int redDotType;
    public String redDotId;
    public String redDotVersion;

    public UserGridDataInfo() {
    }
}
