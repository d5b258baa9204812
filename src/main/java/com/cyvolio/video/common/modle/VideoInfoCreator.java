/*
 * Parcelable creator behind VideoInfo.CREATOR: rebuilds a VideoInfo from a parcel and allocates
 * typed arrays of it.
 */
package com.cyvolio.video.common.modle;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator
    implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoInfo[i];
    }
}
