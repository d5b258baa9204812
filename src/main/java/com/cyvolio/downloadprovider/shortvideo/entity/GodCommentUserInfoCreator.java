package com.cyvolio.downloadprovider.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GodCommentUserInfo from a parcel.
 */
final class GodCommentUserInfoCreator implements Parcelable.Creator<GodCommentUserInfo> {
    @Override
    public GodCommentUserInfo createFromParcel(Parcel in) {
        return new GodCommentUserInfo(in);
    }

    @Override
    public GodCommentUserInfo[] newArray(int size) {
        return new GodCommentUserInfo[size];
    }
}
