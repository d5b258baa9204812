/*
 * Rebuilds a MediaPickExtrasInfo from a parcel through its protected constructor and allocates
 * typed arrays of it, serving as that class's CREATOR.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaPickExtrasInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo[size];
    }
}
