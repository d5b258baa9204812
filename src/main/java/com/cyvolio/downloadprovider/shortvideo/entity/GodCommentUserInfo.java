/*
 * Holds the author of a highlighted comment, parsed from JSON and passed between Android
 * components as a Parcelable. The parcel constructor reads the four strings back in the same order
 * that writeToParcel writes them.
 */
package com.cyvolio.downloadprovider.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GodCommentUserInfo implements Parcelable {
    public static final Creator<GodCommentUserInfo> CREATOR = new GodCommentUserInfoCreator();
    private String uid;
    public String nickName;
    public String portraitUrl;
    public String kind;

    @Override
    public int describeContents() {
        return 0;
    }

    public GodCommentUserInfo() {
    }

    /**
     * The field order must match writeToParcel: uid, nickName, portraitUrl, kind. Changing either
     * side alone shifts every value into the wrong field.
     */
    protected GodCommentUserInfo(Parcel in) {
        this.uid = in.readString();
        this.nickName = in.readString();
        this.portraitUrl = in.readString();
        this.kind = in.readString();
    }

    /**
     * All four keys are required, because getString throws JSONException when any key is missing,
     * so no partly filled object is returned.
     */
    public static GodCommentUserInfo fromJson(JSONObject json) throws JSONException {
        GodCommentUserInfo userInfo = new GodCommentUserInfo();
        userInfo.uid = json.getString("uid");
        userInfo.kind = json.getString("kind");
        userInfo.nickName = json.getString("nick_name");
        userInfo.portraitUrl = json.getString("portrait_url");
        return userInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickName);
        dest.writeString(this.portraitUrl);
        dest.writeString(this.kind);
    }
}
