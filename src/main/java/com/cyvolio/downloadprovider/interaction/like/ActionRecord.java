package com.cyvolio.downloadprovider.interaction.like;

/**
 * One like to send: the resource, its gcid, the count known before the like, and the resource type
 * the listeners are registered under (1 short video, 5 website, 8 film review, 10 album).
 */
public class ActionRecord {
    public final String resId;
    public final String gcid;
    public final int count;
    public int type = 1;
    /** Only the like itself is sent, without updating the user's liked list. */
    public boolean isOnlyLike = true;
    /** Takes a like back instead of giving one. */
    public boolean isCancel;
    public boolean showToast = true;

    public ActionRecord(String resId, String gcid, long count) {
        this.resId = resId;
        this.gcid = gcid;
        this.count = (int) count;
    }
}
