/*
 * Parcelable.Creator for CollectionFolderInfo. It rebuilds an instance through the protected
 * Parcel constructor and allocates typed arrays of the requested length.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionFolderInfoCreator implements Parcelable.Creator<CollectionFolderInfo> {
    @Override // android.os.Parcelable.Creator
    public final CollectionFolderInfo createFromParcel(Parcel parcel) {
        return new CollectionFolderInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final CollectionFolderInfo[] newArray(int i) {
        return new CollectionFolderInfo[i];
    }
}
