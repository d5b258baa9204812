package com.cyvolio.downloadprovider.download.create;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds DownData from a parcel. */
final class DownDataCreator implements Parcelable.Creator<DownData> {
    @Override
    public DownData createFromParcel(Parcel in) {
        return new DownData(in);
    }

    @Override
    public DownData[] newArray(int size) {
        return new DownData[size];
    }
}
