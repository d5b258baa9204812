package com.cyvolio.downloadprovider.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a UserVisitInfo from a parcel.
 */
final class UserVisitInfoCreator implements Parcelable.Creator<UserVisitInfo> {
    @Override
    public UserVisitInfo createFromParcel(Parcel in) {
        return new UserVisitInfo(in);
    }

    @Override
    public UserVisitInfo[] newArray(int size) {
        return new UserVisitInfo[size];
    }
}
