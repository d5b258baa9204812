/*
 * Carries a visit count and a user id parsed from JSON, and moves them across Android components
 * as a Parcelable, written and read as an int and then a long.
 */
package com.cyvolio.downloadprovider.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserVisitInfo implements Parcelable {
    public static final Creator<UserVisitInfo> CREATOR = new UserVisitInfoCreator();
    public int visitCount;
    private long userId;

    @Override
    public int describeContents() {
        return 0;
    }

    public UserVisitInfo() {
    }

    protected UserVisitInfo(Parcel in) {
        this.visitCount = in.readInt();
        this.userId = in.readLong();
    }

    /**
     * Returns null for null input. A missing or non-numeric key gives 0 instead of an exception,
     * since optInt and optLong fall back to 0.
     */
    public static UserVisitInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserVisitInfo visitInfo = new UserVisitInfo();
        visitInfo.visitCount = json.optInt("visit_count", 0);
        visitInfo.userId = json.optLong("uid");
        return visitInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.visitCount);
        dest.writeLong(this.userId);
    }
}
