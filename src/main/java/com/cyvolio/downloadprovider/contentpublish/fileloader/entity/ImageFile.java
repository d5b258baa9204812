package com.cyvolio.downloadprovider.contentpublish.fileloader.entity;

import android.os.Parcel;

/**
 * An image found by the picker, with its pixel size when the media store knows it.
 */
public class ImageFile extends BaseFile {
    public int width;
    public int height;

    public ImageFile() {
    }

    public ImageFile(String path) {
        super(path);
    }

    protected ImageFile(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    int kind() {
        return KIND_IMAGE;
    }

    @Override
    public int getFileType() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel source) {
            BaseFile file = read(source);
            return file instanceof ImageFile ? (ImageFile) file : new ImageFile(file.path);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
