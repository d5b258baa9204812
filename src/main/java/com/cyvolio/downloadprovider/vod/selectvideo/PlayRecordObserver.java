/*
 * Copies each new play-record map from the view model into the adapter.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

import java.util.Map;

final class PlayRecordObserver implements Observer {
    final VideoSelectAdapter adapter;

    PlayRecordObserver(VideoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        Map<String, VideoPlayRecord> playRecords = ((Map<String, VideoPlayRecord>) data);
        adapter.playRecords = playRecords;
    }
}
