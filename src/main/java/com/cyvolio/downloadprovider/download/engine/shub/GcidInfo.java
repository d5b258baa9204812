package com.cyvolio.downloadprovider.download.engine.shub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The resource ids the server knows for a URL: cid, gcid and the file size.
 */
public class GcidInfo implements Parcelable {
    public static final Parcelable.Creator<GcidInfo> CREATOR = new GcidInfoCreator();
    public final String cid;
    public final String gcid;
    public final long fileSize;

    public GcidInfo(String cid, String gcid, long fileSize) {
        this.cid = cid;
        this.gcid = gcid;
        this.fileSize = fileSize;
    }

    GcidInfo(Parcel parcel) {
        this.cid = parcel.readString();
        this.gcid = parcel.readString();
        this.fileSize = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(gcid);
        dest.writeLong(fileSize);
    }
}
