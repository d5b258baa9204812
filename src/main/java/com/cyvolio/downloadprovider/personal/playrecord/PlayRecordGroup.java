package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of the same task (e.g. the files of one BT task) shown as one entry.
 */
public class PlayRecordGroup extends VideoPlayRecord {
    public final List<VideoPlayRecord> records = new ArrayList<>();
}
