package com.cyvolio.downloadprovider.personal.playrecord;

/**
 * A play record of an online long video (film or series), played again from its page rather
 * than from a local file.
 */
public class LongVideoPlayRecord extends VideoPlayRecord {
    public LongVideoPlayRecord() {
        setRecordType(RECORD_TYPE.TAG_LONG_VIDEO);
    }
}
