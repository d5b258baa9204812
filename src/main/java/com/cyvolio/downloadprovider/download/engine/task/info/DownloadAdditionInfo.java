package com.cyvolio.downloadprovider.download.engine.task.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the creator of a task adds for display and reports: icon, display name, ad click URL and
 * whether it is an ad's download.
 */
public class DownloadAdditionInfo implements Parcelable {
    public String iconUrl;
    public String displayName;
    public String additionName;
    public String clickIdUrl;
    public boolean isAdTask;

    public DownloadAdditionInfo() {
    }

    protected DownloadAdditionInfo(Parcel in) {
        iconUrl = in.readString();
        displayName = in.readString();
        additionName = in.readString();
        clickIdUrl = in.readString();
        isAdTask = in.readByte() != 0;
    }

    public static final Creator<DownloadAdditionInfo> CREATOR = new Creator<DownloadAdditionInfo>() {
        @Override
        public DownloadAdditionInfo createFromParcel(Parcel in) {
            return new DownloadAdditionInfo(in);
        }

        @Override
        public DownloadAdditionInfo[] newArray(int size) {
            return new DownloadAdditionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(displayName);
        dest.writeString(additionName);
        dest.writeString(clickIdUrl);
        dest.writeByte((byte) (isAdTask ? 1 : 0));
    }
}
