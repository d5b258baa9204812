/*
 * Rebuilds CinecismBannerInfo objects from a Parcel through its Parcel constructor and creates
 * typed arrays of CinecismBannerInfo for Parcelable use.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CinecismBannerInfoCreator implements Parcelable.Creator {
    CinecismBannerInfoCreator() {
    }

    public final Object createFromParcel(Parcel source) {
        return new CinecismBannerInfo(source);
    }

    public final Object[] newArray(int size) {
        return new CinecismBannerInfo[size];
    }
}
