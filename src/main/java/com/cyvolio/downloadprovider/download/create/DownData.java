/*
 * Parcelable holder of a download's name, path, save path, url, size and an optional
 * DownloadAdditionInfo. CREATOR rebuilds it through the protected Parcel constructor. That
 * constructor and writeToParcel must keep the same field order: additionInfo, name, path,
 * savePath, url, size.
 */
package com.cyvolio.downloadprovider.download.create;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;

public class DownData implements Parcelable {

    public static final Creator<DownData> CREATOR = new DownDataCreator();

    public String name = "";
    private String path = "";

    private String savePath = "";
    public String url = "";
    public long size = 0;

    public DownData() {
    }

    /**
     * additionInfo may be null here; it is then created on the first getAdditionInfo call.
     */
    public DownData(@Nullable DownloadAdditionInfo downloadAdditionInfo) {
        additionInfo = downloadAdditionInfo;
    }

    protected DownData(Parcel in) {
        additionInfo = in.readParcelable(DownloadAdditionInfo.class.getClassLoader());
        name = in.readString();
        path = in.readString();
        savePath = in.readString();
        url = in.readString();
        size = in.readLong();
    }

    public final DownData setAdditionName(String name) {
        getAdditionInfo().additionName = name;
        return this;
    }

    @Nullable
    private DownloadAdditionInfo additionInfo;

    /**
     * Creates an empty DownloadAdditionInfo on first use, so it never returns null;
     * setAdditionName relies on this.
     */
    @NonNull
    public final DownloadAdditionInfo getAdditionInfo() {
        if (additionInfo == null) {
            additionInfo = new DownloadAdditionInfo();
        }
        return additionInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DownData [name=" + name + ", url=" + url + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so if getAdditionInfo was never called, additionInfo comes
        // back null after unparceling.
        dest.writeParcelable(additionInfo, flags);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(savePath);
        dest.writeString(url);
        dest.writeLong(size);
    }

}
