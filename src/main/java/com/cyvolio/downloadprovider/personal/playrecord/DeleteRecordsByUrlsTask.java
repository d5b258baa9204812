package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the records of the given urls; local proxy urls are turned back into their source
 * urls first, as they are stored.
 */
final class DeleteRecordsByUrlsTask implements Runnable {
    final PlayRecordManager manager;
    final List<String> urls;

    DeleteRecordsByUrlsTask(PlayRecordManager playRecordManager, List<String> list) {
        this.manager = playRecordManager;
        this.urls = new ArrayList<>(list);
    }

    @Override
    public final void run() {
        List<String> playable = new ArrayList<>(this.urls.size());
        for (String url : this.urls) {
            playable.add(PlayRecordManager.toPlayableUrl(url));
        }
        this.manager.dataManager.deleteRecords(playable);
    }
}
