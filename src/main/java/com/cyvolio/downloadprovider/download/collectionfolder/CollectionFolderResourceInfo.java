package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionFolderResourceInfo implements Parcelable {
    public static final Parcelable.Creator<CollectionFolderResourceInfo> CREATOR = new Parcelable.Creator<CollectionFolderResourceInfo>() {
        @Override // android.os.Parcelable.Creator
        public final CollectionFolderResourceInfo createFromParcel(Parcel parcel) {
            return new CollectionFolderResourceInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final CollectionFolderResourceInfo[] newArray(int i) {
            return new CollectionFolderResourceInfo[i];
        }
    };
    public String id;
    public int urlType;
    public String url;
    public int fileType;
    public long fileSize;
    public String fileName;
    public String collectionId;
    public String creatorId;
    /**
     * Server times are read as int here, unlike the long times in CollectionFolderInfo.
     */
    public int createTime;
    public int updateTime;
    public boolean checked;
    /**
     * Id of the download task for this resource. -1 means there is none, and hasTask treats any
     * value of 0 or below as no task.
     */
    public long taskId;
    public boolean taskCreated;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Starts with no task (-1), so a resource has no task until getTaskIdByName or a task callback
     * sets one.
     */
    public CollectionFolderResourceInfo() {
        this.taskId = -1L;
    }

    protected CollectionFolderResourceInfo(Parcel parcel) {
        // This default is overwritten by the value read from the parcel below.
        this.taskId = -1L;
        this.id = parcel.readString();
        this.urlType = parcel.readInt();
        this.url = parcel.readString();
        this.fileType = parcel.readInt();
        this.fileSize = parcel.readLong();
        this.fileName = parcel.readString();
        this.collectionId = parcel.readString();
        this.creatorId = parcel.readString();
        this.createTime = parcel.readInt();
        this.updateTime = parcel.readInt();
        this.checked = parcel.readInt() == 1;
        this.taskId = parcel.readLong();
        this.taskCreated = parcel.readInt() == 1;
    }

    /**
     * Each entry is read with opt getters, so missing keys give empty strings or 0. An exception
     * stops the loop but keeps the entries already built; for example, a bad third element yields
     * a list of two. A null array throws inside the try and yields an empty list, so the result is
     * never null.
     */
    public static List<CollectionFolderResourceInfo> fromJsonArray(JSONArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CollectionFolderResourceInfo collectionFolderResourceInfo = new CollectionFolderResourceInfo();
                collectionFolderResourceInfo.id = jsonObject.optString("id");
                collectionFolderResourceInfo.urlType = jsonObject.optInt("url_type");
                collectionFolderResourceInfo.url = jsonObject.optString("url");
                collectionFolderResourceInfo.fileType = jsonObject.optInt("filetype");
                collectionFolderResourceInfo.fileSize = jsonObject.optLong("filesize");
                collectionFolderResourceInfo.fileName = jsonObject.optString("filename");
                collectionFolderResourceInfo.collectionId = jsonObject.optString("collection_id");
                collectionFolderResourceInfo.creatorId = jsonObject.optString("creator_id");
                collectionFolderResourceInfo.createTime = jsonObject.optInt("create_time");
                collectionFolderResourceInfo.updateTime = jsonObject.optInt("update_time");
                String str = collectionFolderResourceInfo.url;
                // bt:// links are looked up by their magnet form
                if (str != null && str.startsWith("bt://")) {
                    str = "magnet:?xt=urn:btih:" + str.substring(5);
                }
                // The lookup uses the URL after any rewrite, and the id it returns decides what
                // hasTask reports.
                collectionFolderResourceInfo.taskId = DownloadTaskManager.getInstance().getTaskIdByName(str);
                arrayList.add(collectionFolderResourceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Only positive ids count, so both 0 and the -1 default mean no task.
     */
    public final boolean hasTask() {
        return this.taskId > 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeInt(this.urlType);
        parcel.writeString(this.url);
        parcel.writeInt(this.fileType);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.fileName);
        parcel.writeString(this.collectionId);
        parcel.writeString(this.creatorId);
        parcel.writeInt(this.createTime);
        parcel.writeInt(this.updateTime);
        parcel.writeInt(this.checked ? 1 : 0);
        parcel.writeLong(this.taskId);
        parcel.writeInt(this.taskCreated ? 1 : 0);
    }
}
