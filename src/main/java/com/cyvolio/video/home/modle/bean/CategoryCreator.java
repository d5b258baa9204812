/*
 * Rebuilds CategoryBean objects from a Parcel through its protected constructor and allocates
 * typed arrays, serving as CategoryBean.CREATOR.
 */
package com.cyvolio.video.home.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CategoryBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryBean[size];
    }
}
