/*
 * Rebuilds CollectionFolderResourceInfo objects from a Parcel through that class's Parcel
 * constructor, and allocates typed arrays of them for Android's Parcelable unmarshalling.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合集资源实体类的 Parcelable 创建器
 *
 */

final class CollectionFolderResourceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CollectionFolderResourceInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CollectionFolderResourceInfo[size];
    }
}
