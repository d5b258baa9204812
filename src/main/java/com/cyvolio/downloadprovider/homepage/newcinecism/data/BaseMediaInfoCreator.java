/*
 * Rebuilds BaseMediaInfo objects from a Parcel through the protected constructor and creates typed
 * arrays for BaseMediaInfo.CREATOR.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseMediaInfoCreator implements Parcelable.Creator {
    BaseMediaInfoCreator() {
    }

    public final Object createFromParcel(Parcel source) {
        return new BaseMediaInfo(source);
    }

    public final Object[] newArray(int size) {
        return new BaseMediaInfo[size];
    }
}
