package com.cyvolio.downloadprovider.publiser.per.dynamic;

/**
 * One member "dynamic" message on the profile: id, picture, tips, title, description, the
 * represented action, its link and when it was sent (seconds).
 */
public class ItemData {
    public String msgId;
    public String image;
    public String tips;
    public String title;
    public String desc;
    public String represent;
    public String url;
    public long timestamp;

    @Override
    public String toString() {
        return "ItemData{msgId=" + msgId + ", title=" + title + ", url=" + url + "}";
    }
}
