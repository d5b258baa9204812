/*
 * Parcelable picker settings: the mode, the title, the preselected files and the selection cap.
 * They travel to MediaPickActivity under the "config" extra and are then read through the view
 * model.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

import java.util.ArrayList;

public class MediaPickConfig implements Parcelable {
    public int                  mode;
    public String               title;
    ArrayList<BaseFile>         selectedFiles; //选中的文件

    int                         maxCount;//最大可发布媒资数量

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected MediaPickConfig(Parcel in) {
        mode                                            = in.readInt();
        title                                           = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        selectedFiles                                   = in.createTypedArrayList(BaseFile.CREATOR);
        maxCount                                        = in.readInt();
    }

    public static final Creator<MediaPickConfig> CREATOR = new MediaPickConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeString(title);
        dest.writeTypedList(selectedFiles);
        dest.writeInt(maxCount);
    }

    /**
     * Starts with no preselected files, so setConfig on the view model publishes a null selection
     * until the intent's own list replaces it.
     */
    public MediaPickConfig(int mode, String title, int maxCount) {
        this.mode                                       = mode;
        this.title                                      = title;
        this.selectedFiles                              = null;
        this.maxCount                                   = maxCount;
    }

}
