/*
 * Parcelable creator that rebuilds PublisherInfo objects from a Parcel and allocates PublisherInfo
 * arrays of the requested size.
 */
package com.cyvolio.downloadprovider.publiser.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PublisherInfo 的 Parcelable 构造器
 */
final class PublisherInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PublisherInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PublisherInfo[size];
    }
}
