package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.plugin.videoplayervod.VodPlayerParams;

import java.util.List;

/**
 * Ties the movie id of the player's params to the latest played record that has none yet, unless
 * a record already carries that movie id.
 */
final class UpdateMovieParamsTask implements Runnable {
    final PlayRecordManager manager;
    final VodPlayerParams params;

    UpdateMovieParamsTask(PlayRecordManager playRecordManager, VodPlayerParams vodPlayerParams) {
        this.manager = playRecordManager;
        this.params = vodPlayerParams;
    }

    @Override
    public final void run() {
        String movieId = this.params.mMovieId;
        if (!this.manager.dataManager.queryRecordsByMovieId(movieId).isEmpty()) {
            return;
        }
        List<VideoPlayRecord> records = this.manager.dataManager.queryAll();
        if (!records.isEmpty() && records.get(0).movieId == null) {
            VideoPlayRecord latest = records.get(0);
            latest.movieId = movieId;
            this.manager.dataManager.saveRecord(latest);
        }
    }
}
