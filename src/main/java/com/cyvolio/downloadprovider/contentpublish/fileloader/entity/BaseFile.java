package com.cyvolio.downloadprovider.contentpublish.fileloader.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local media file found by the picker. The parcel starts with a kind tag so that a list read
 * back through BaseFile.CREATOR keeps its images and videos.
 */
public class BaseFile implements Parcelable {
    static final int KIND_BASE = 0;
    static final int KIND_IMAGE = 1;
    static final int KIND_VIDEO = 2;

    public String path;
    public String name;
    public String mimeType;
    public long size;
    public long dateModified;

    public BaseFile() {
    }

    public BaseFile(String path) {
        this.path = path;
    }

    protected BaseFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        dateModified = in.readLong();
    }

    int kind() {
        return KIND_BASE;
    }

    /** 0 for an image, 1 for a video; the picker shows each kind in its own cell. */
    public int getFileType() {
        return -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind());
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(dateModified);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseFile)) {
            return false;
        }
        BaseFile other = (BaseFile) o;
        return path != null ? path.equals(other.path) : other.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{path='" + path + "', size=" + size + "}";
    }

    static BaseFile read(Parcel in) {
        int kind = in.readInt();
        switch (kind) {
            case KIND_IMAGE:
                return new ImageFile(in);
            case KIND_VIDEO:
                return new VideoFile(in);
            default:
                return new BaseFile(in);
        }
    }

    public static final Creator<BaseFile> CREATOR = new Creator<BaseFile>() {
        @Override
        public BaseFile createFromParcel(Parcel source) {
            return read(source);
        }

        @Override
        public BaseFile[] newArray(int size) {
            return new BaseFile[size];
        }
    };
}
