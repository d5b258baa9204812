/*
 * Optional picker extras: a title, a subtitle, a checkable flag and a list of preset files. When
 * the list is present, MediaPickActivity shows it instead of loading media. The object travels
 * through intents as a Parcelable.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

import java.util.ArrayList;

public class MediaPickExtrasInfo implements Parcelable {
    private String type;

    public String subtitle;
    public String title;
    public boolean checkable;
    public ArrayList<? extends BaseFile> presetFiles;

    public MediaPickExtrasInfo(String title) {
        this(title, null, false);
    }

    public MediaPickExtrasInfo(String title, String subTitle, boolean checkable) {
        this.title = title;
        this.subtitle = subTitle;
        this.checkable = checkable;
    }

    /**
     * The read order must mirror writeToParcel: subtitle, checkable byte, title, type, then the
     * list.
     */
    protected MediaPickExtrasInfo(Parcel in) {
        subtitle = in.readString();
        checkable = in.readByte() != 0;
        title = in.readString();
        type = in.readString();
        // The stored type picks the creator: "album" rebuilds the list as ImageFile objects, and
        // any other value, null included, rebuilds it as BaseFile.
        if ("album".equals(type)) {
            presetFiles = in.createTypedArrayList(ImageFile.CREATOR);
        } else {
            presetFiles = in.createTypedArrayList(BaseFile.CREATOR);
        }
    }

    public static final Creator<MediaPickExtrasInfo> CREATOR = new MediaPickExtrasInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subtitle);
        // The boolean goes through a byte, 1 for true and 0 for false; on reading, any nonzero
        // byte counts as true.
        dest.writeByte((byte) (checkable ? 1 : 0));
        dest.writeString(title);
        dest.writeString(type);
        dest.writeTypedList(presetFiles);
    }
}
