/*
 * Parcelable, cloneable holder for one video's details and playback state. writeToParcel and the
 * Parcel constructor keep one fixed field order, and VideoInfoCreator calls that constructor to
 * rebuild instances. clone gives a shallow copy, so strings and the source-info list are shared
 * with the original.
 */
package com.cyvolio.video.common.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo implements Parcelable, Cloneable {

    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

    public int workState;
    public boolean isPlayNext;
    /**
     * playPos starts at -1 and source has a fixed default; the Parcel constructor overwrites both
     * with the values in the parcel.
     */
    public int playPos = -1;
    public long playTime = 0;
    public boolean isPlay;
    public String source = "pptv";
    /**
     * Null on a directly constructed instance until set; writeList accepts null.
     */
    public List<VideoSourceInfo> videoSourceInfos;

    public String xlId;
    public String from;

    public String aid;
    public String workName;

    public String introduction;
    public String newUpdate;
    public int totalNumber;
    public String videoType;
    public String playNum;
    public String showTime;
    public String videoLanguage;
    public String region;
    public String category;
    public String horizontalPoster;
    public String poster;
    public String seq;

    public String vid;
    public String singleTitle;
    public String playUrl;
    public String sdkPlayUrl;
    public String singleCoverUrl;
    public String singleHCoverUrl;
    public long totalTime;
    public String date;


    public VideoInfo() {
    }

    /**
     * Must read exactly the fields writeToParcel writes, in the same order and with the same
     * types: ints via readInt, longs via readLong, and booleans as one byte where nonzero means
     * true. Inserting or reordering a field on only one side shifts every later read.
     */
    protected VideoInfo(Parcel in) {
        xlId = in.readString();
        from = in.readString();
        aid = in.readString();
        workName = in.readString();
        introduction = in.readString();
        newUpdate = in.readString();
        totalNumber = in.readInt();
        videoType = in.readString();
        playNum = in.readString();
        showTime = in.readString();
        videoLanguage = in.readString();
        region = in.readString();
        category = in.readString();
        horizontalPoster = in.readString();
        poster = in.readString();
        seq = in.readString();
        workState = in.readInt();
        playPos = in.readInt();
        vid = in.readString();
        singleTitle = in.readString();
        playUrl = in.readString();
        sdkPlayUrl = in.readString();
        singleCoverUrl = in.readString();
        singleHCoverUrl = in.readString();
        playTime = in.readLong();
        totalTime = in.readLong();
        isPlay = in.readByte() != 0;
        date = in.readString();
        isPlayNext = in.readByte() != 0;
        // readList fills this fresh list, so a null list written by writeList comes back as an
        // empty list rather than null.
        videoSourceInfos = new ArrayList<>();
        in.readList(videoSourceInfos, VideoSourceInfo.class.getClassLoader());
        source = in.readString();
    }



    /**
     * Object.clone copies fields one by one, so the copy shares the same videoSourceInfos list,
     * and adding to the copy's list changes the original's. Because the class implements
     * Cloneable, super.clone does not throw here; if the catch ran, it would print the trace and
     * return null.
     */
    private VideoInfo copyInfo(){

        VideoInfo cloneInfo = null;
        try {
            cloneInfo = (VideoInfo) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return cloneInfo;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyInfo();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xlId);
        dest.writeString(from);
        dest.writeString(aid);
        dest.writeString(workName);
        dest.writeString(introduction);
        dest.writeString(newUpdate);
        dest.writeInt(totalNumber);
        dest.writeString(videoType);
        dest.writeString(playNum);
        dest.writeString(showTime);
        dest.writeString(videoLanguage);
        dest.writeString(region);
        dest.writeString(category);
        dest.writeString(horizontalPoster);
        dest.writeString(poster);
        dest.writeString(seq);
        dest.writeInt(workState);
        dest.writeInt(playPos);
        dest.writeString(vid);
        dest.writeString(singleTitle);
        dest.writeString(playUrl);
        dest.writeString(sdkPlayUrl);
        dest.writeString(singleCoverUrl);
        dest.writeString(singleHCoverUrl);
        dest.writeLong(playTime);
        dest.writeLong(totalTime);
        dest.writeByte((byte) (isPlay ? 1 : 0));
        dest.writeString(date);
        dest.writeByte((byte) (isPlayNext ? 1 : 0));
        dest.writeList(videoSourceInfos);
        dest.writeString(source);
    }

    @Override
    public String toString() {
        // Lists every field, including each source info's own toString, which shows only aid and
        // source.
        return "VideoInfo{" +
                "xlId='" + xlId + '\'' +
                ", from='" + from + '\'' +
                ", aid='" + aid + '\'' +
                ", workName='" + workName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", newUpdate='" + newUpdate + '\'' +
                ", totalNumber=" + totalNumber +
                ", videoType='" + videoType + '\'' +
                ", playNum='" + playNum + '\'' +
                ", showTime='" + showTime + '\'' +
                ", videoLanguage='" + videoLanguage + '\'' +
                ", region='" + region + '\'' +
                ", category='" + category + '\'' +
                ", horizontalPoster='" + horizontalPoster + '\'' +
                ", poster='" + poster + '\'' +
                ", seq='" + seq + '\'' +
                ", workState=" + workState +
                ", playPos=" + playPos +
                ", vid='" + vid + '\'' +
                ", singleTitle='" + singleTitle + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", sdkPlayUrl='" + sdkPlayUrl + '\'' +
                ", singleCoverUrl='" + singleCoverUrl + '\'' +
                ", singleHCoverUrl='" + singleHCoverUrl + '\'' +
                ", playTime=" + playTime +
                ", totalTime=" + totalTime +
                ", isPlay=" + isPlay +
                ", date='" + date + '\'' +
                ", isPlayNext=" + isPlayNext +
                ", videoSourceInfos=" + videoSourceInfos +
                ", source='" + source + '\'' +
                '}';
    }
}
