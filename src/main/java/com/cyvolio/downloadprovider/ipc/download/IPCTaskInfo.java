package com.cyvolio.downloadprovider.ipc.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A copy of a download task's details for another process. taskType codes: 1 HTTP, 2 FTP, 3 magnet,
 * 4 BT, 5 ed2k, 6 CID, 0 any other type.
 */
public class IPCTaskInfo implements Parcelable {
    public static final Creator<IPCTaskInfo> CREATOR = new Creator<IPCTaskInfo>() {
        @Override
        public IPCTaskInfo createFromParcel(Parcel in) {
            return new IPCTaskInfo(in);
        }

        @Override
        public IPCTaskInfo[] newArray(int size) {
            return new IPCTaskInfo[size];
        }
    };

    public long taskId;
    public String cid;
    public String gcid;
    public String infoHash;
    public long fileSize;
    public String url;
    public String refUrl;
    public String title;
    public String localFileName;
    public int taskType;
    public int taskStatus;
    public int originalStatusCode;
    public long downloadedSize;
    public long downloadSpeed;
    public long createTime;
    public long lastModifiedTime;
    public long downloadDurationTime;
    public boolean hasVipChannelSpeedup;
    public int vipChannelStatus;
    public int vipChannelStatusCode;
    public long vipAcceleratedSpeed;
    public long vipAcceleratedSize;
    public int vipTrailStatus;
    public int vipTrailStatusCode;

    public IPCTaskInfo() {
    }

    protected IPCTaskInfo(Parcel in) {
        taskId = in.readLong();
        cid = in.readString();
        gcid = in.readString();
        infoHash = in.readString();
        fileSize = in.readLong();
        url = in.readString();
        refUrl = in.readString();
        title = in.readString();
        localFileName = in.readString();
        taskType = in.readInt();
        taskStatus = in.readInt();
        originalStatusCode = in.readInt();
        downloadedSize = in.readLong();
        downloadSpeed = in.readLong();
        createTime = in.readLong();
        lastModifiedTime = in.readLong();
        downloadDurationTime = in.readLong();
        hasVipChannelSpeedup = in.readInt() != 0;
        vipChannelStatus = in.readInt();
        vipChannelStatusCode = in.readInt();
        vipAcceleratedSpeed = in.readLong();
        vipAcceleratedSize = in.readLong();
        vipTrailStatus = in.readInt();
        vipTrailStatusCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeString(cid);
        dest.writeString(gcid);
        dest.writeString(infoHash);
        dest.writeLong(fileSize);
        dest.writeString(url);
        dest.writeString(refUrl);
        dest.writeString(title);
        dest.writeString(localFileName);
        dest.writeInt(taskType);
        dest.writeInt(taskStatus);
        dest.writeInt(originalStatusCode);
        dest.writeLong(downloadedSize);
        dest.writeLong(downloadSpeed);
        dest.writeLong(createTime);
        dest.writeLong(lastModifiedTime);
        dest.writeLong(downloadDurationTime);
        dest.writeInt(hasVipChannelSpeedup ? 1 : 0);
        dest.writeInt(vipChannelStatus);
        dest.writeInt(vipChannelStatusCode);
        dest.writeLong(vipAcceleratedSpeed);
        dest.writeLong(vipAcceleratedSize);
        dest.writeInt(vipTrailStatus);
        dest.writeInt(vipTrailStatusCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
