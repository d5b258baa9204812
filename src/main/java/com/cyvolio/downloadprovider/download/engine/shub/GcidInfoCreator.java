/*
 * Parcelable.Creator that rebuilds a GcidInfo through its Parcel constructor and makes typed
 * arrays for unparcelling.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import android.os.Parcel;
import android.os.Parcelable;

final class GcidInfoCreator implements Parcelable.Creator<GcidInfo> {
    GcidInfoCreator() {
    }

    public final GcidInfo createFromParcel(Parcel parcel) {
        return new GcidInfo(parcel);
    }

    public final GcidInfo[] newArray(int i) {
        return new GcidInfo[i];
    }
}
