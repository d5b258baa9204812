package com.cyvolio.downloadprovider.contentpublish.fileloader.entity;

import android.os.Parcel;

/**
 * A video found by the picker; duration is in milliseconds, source tells where it was picked.
 */
public class VideoFile extends BaseFile {
    public long duration;
    public int width;
    public int height;
    public String source;

    public VideoFile() {
    }

    public VideoFile(String path) {
        super(path);
    }

    protected VideoFile(Parcel in) {
        super(in);
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        source = in.readString();
    }

    @Override
    int kind() {
        return KIND_VIDEO;
    }

    @Override
    public int getFileType() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(source);
    }

    @Override
    public String toString() {
        return "VideoFile{path='" + path + "', size=" + size + ", duration=" + duration + "}";
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel source) {
            BaseFile file = read(source);
            return file instanceof VideoFile ? (VideoFile) file : new VideoFile(file.path);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
