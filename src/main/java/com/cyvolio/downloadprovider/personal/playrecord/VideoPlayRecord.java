package com.cyvolio.downloadprovider.personal.playrecord;

import android.text.TextUtils;

/**
 * One row of the play history (table of VideoPlayRecordDao, keyed by playUrl). The record type
 * is kept in typeTag; isSelected is screen state only and is not stored.
 */
public class VideoPlayRecord {
    public enum RECORD_TYPE {
        TAG_LONG_VIDEO,
        TAG_SHORT_VIDEO,
        TAG_LIVE
    }

    public String playUrl;
    public String typeTag;
    public String name;
    public String coverUrl;
    public long duration;
    public long playedTime;
    public long maxPlayedTime;
    public long lastPlayTimestamp;
    public long size;
    public String downloadUrl;
    public String cid;
    public String gcid;
    public String movieId;
    public long mTaskId;
    public long mSubIndex;
    public int videoWidth;
    public int videoHeight;

    public boolean isSelected;
    private RECORD_TYPE recordType;

    public VideoPlayRecord() {
    }

    public final void setRecordType(RECORD_TYPE type) {
        this.recordType = type;
        this.typeTag = type == null ? null : type.name();
    }

    public final RECORD_TYPE getRecordType() {
        if (this.recordType == null) {
            updateRecordType();
        }
        return this.recordType;
    }

    /**
     * Reads the type back from the stored tag; a record without a tag is a long (downloaded) video.
     */
    public final void updateRecordType() {
        RECORD_TYPE type = RECORD_TYPE.TAG_LONG_VIDEO;
        if (!TextUtils.isEmpty(this.typeTag)) {
            try {
                type = RECORD_TYPE.valueOf(this.typeTag);
            } catch (IllegalArgumentException e) {
                type = RECORD_TYPE.TAG_LONG_VIDEO;
            }
        }
        this.recordType = type;
    }

    /**
     * Played share in percent (0-100); 0 when the duration is unknown.
     */
    public final int getProgressPercent() {
        if (this.duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, this.playedTime * 100 / this.duration));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoPlayRecord)) {
            return false;
        }
        return TextUtils.equals(this.playUrl, ((VideoPlayRecord) o).playUrl);
    }

    @Override
    public int hashCode() {
        return this.playUrl == null ? 0 : this.playUrl.hashCode();
    }
}
