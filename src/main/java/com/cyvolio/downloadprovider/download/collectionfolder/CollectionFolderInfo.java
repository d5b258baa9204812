/*
 * Folder record built from a server response, stored through the DAO, and passed between
 * components as a Parcelable. fromJson reads the share_details object and stamps the local fetch
 * time. The Parcel constructor and writeToParcel must keep the same field order, which ends with
 * hasUpdate. FolderFetchCallback sets hasUpdate before it puts the record into a broadcast.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CollectionFolderInfo implements Parcelable {

    public String id;
    public String creatorId;
    public String creatorName;
    public int count;
    public String name;
    public boolean allowAdd;
    public boolean isShare;
    public long createTime;
    public long updateTime;
    /**
     * Raw JSON array text of the folder's resources. FolderFetchCallback parses it with
     * CollectionFolderResourceInfo.fromJsonArray.
     */
    public String resources;
    /**
     * Device time in milliseconds when fromJson built the record. It is carried over to a fresh
     * fetch when the resource count has not changed.
     */
    public long localUpdateTime;
    /**
     * Flags a record that FolderFetchCallback has announced as changed. It travels through the
     * parcel as an int.
     */
    boolean hasUpdate;
    /**
     * Creator that rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CollectionFolderInfo> CREATOR = new CollectionFolderInfoCreator();

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CollectionFolderInfo(String id, String creatorId, String creatorName, int count, String name, boolean allowAdd, boolean isShare, long createTime, long updateTime, String resources, long localUpdateTime) {
        this.id = id;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.count = count;
        this.name = name;
        this.allowAdd = allowAdd;
        this.isShare = isShare;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.resources = resources;
        this.localUpdateTime = localUpdateTime;
    }

    public CollectionFolderInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The booleans come back from bytes, except
     * hasUpdate, which comes from an int.
     */
    protected CollectionFolderInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.creatorId = parcel.readString();
        this.creatorName = parcel.readString();
        this.count = parcel.readInt();
        this.name = parcel.readString();
        this.allowAdd = parcel.readByte() != 0;
        this.isShare = parcel.readByte() != 0;
        this.createTime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.resources = parcel.readString();
        this.localUpdateTime = parcel.readLong();
        this.hasUpdate = parcel.readInt() == 1;
    }

    /**
     * If share_details is missing or is not an object, getJSONObject throws and the method returns
     * null. Keys missing inside share_details fall back to the opt defaults: an empty string,
     * false or 0.
     */
    public static CollectionFolderInfo fromJson(JSONObject jsonObject) {
        CollectionFolderInfo collectionFolderInfo = new CollectionFolderInfo();
        try {
            JSONObject details = jsonObject.getJSONObject("share_details");
            if (details != null) {
                collectionFolderInfo.id = details.optString("id");
                collectionFolderInfo.name = details.optString("name");
                collectionFolderInfo.creatorId = details.optString("creator_id");
                collectionFolderInfo.creatorName = details.optString("creator_name");
                collectionFolderInfo.allowAdd = details.optBoolean("allow_add");
                collectionFolderInfo.isShare = details.optBoolean("is_share");
                collectionFolderInfo.count = details.optInt("count");
                collectionFolderInfo.resources = details.optString("resources");
                collectionFolderInfo.createTime = details.optLong("create_time");
                collectionFolderInfo.updateTime = details.optLong("update_time");
                // This is the local clock, not a server value. FolderFetchCallback may overwrite
                // it with the stored record's time.
                collectionFolderInfo.localUpdateTime = System.currentTimeMillis();
            }
            return collectionFolderInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The order of these writes is the format the Parcel constructor reads. A new field must go at
     * the same position in both places.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.creatorId);
        parcel.writeString(this.creatorName);
        parcel.writeInt(this.count);
        parcel.writeString(this.name);
        parcel.writeByte(this.allowAdd ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isShare ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.updateTime);
        parcel.writeString(this.resources);
        parcel.writeLong(this.localUpdateTime);
        parcel.writeInt(this.hasUpdate ? 1 : 0);
    }
}
