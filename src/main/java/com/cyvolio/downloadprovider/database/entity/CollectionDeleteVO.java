package com.cyvolio.downloadprovider.database.entity;

/** A favourite site deleted locally and not yet deleted on the sync server (table COLLECTION_DELETE_VO). */
public class CollectionDeleteVO {
    public String websiteUrl;
    public String websiteName;
    public String iconUrl;
    public String operateTime;

    public CollectionDeleteVO() {
    }

    public CollectionDeleteVO(String websiteUrl, String websiteName, String iconUrl, String operateTime) {
        this.websiteUrl = websiteUrl;
        this.websiteName = websiteName;
        this.iconUrl = iconUrl;
        this.operateTime = operateTime;
    }
}
