/*
 * Rebuilds BaseMovieScoreInfo objects from a Parcel through the protected constructor and creates
 * typed arrays for BaseMovieScoreInfo.CREATOR.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseMovieScoreInfoCreator implements Parcelable.Creator {
    BaseMovieScoreInfoCreator() {
    }

    public final Object createFromParcel(Parcel source) {
        return new BaseMovieScoreInfo(source);
    }

    public final Object[] newArray(int size) {
        return new BaseMovieScoreInfo[size];
    }
}
