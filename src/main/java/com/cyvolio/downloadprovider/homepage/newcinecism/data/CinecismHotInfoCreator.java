package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CinecismHotInfo.
 */
final class CinecismHotInfoCreator implements Parcelable.Creator {
    CinecismHotInfoCreator() {
    }

    public final Object createFromParcel(Parcel source) {
        return new CinecismHotInfo(source);
    }

    public final Object[] newArray(int size) {
        return new CinecismHotInfo[size];
    }
}
