/*
 * Acts as the Parcelable creator for CinecismInfo: it rebuilds one instance from a Parcel and
 * allocates arrays of the requested length.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CinecismInfoCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        return new CinecismInfo(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new CinecismInfo[i];
    }
}
