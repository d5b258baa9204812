package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;

/**
 * Drives one PlayerCore through an open: takes the task, looks up its play record (the position
 * to resume at), fetches the play url and opens it.
 */
public class PlayerController {
    static final String TAG = "PlayerController ";

    final PlayerCore player;

    public PlayerController(PlayerCore player) {
        this.player = player;
    }

    public PlayerCore getPlayer() {
        return player;
    }

    /** Sets the task and starts the open; PlayRecordTask continues it when the record is in. */
    public void open(VodTaskInfo task) {
        player.log(TAG + "open : " + task);
        player.setDataSource(task);
        String key = null;
        if (task != null && task.taskInfo != null) {
            key = DownloadVodInfo.fromTask(task.taskInfo, task.subTaskInfo).mLocalFileName;
        }
        PlayRecordManager.getInstance().queryRecord(key,
                new PlayRecordForwarder(player, new PlayRecordCallback(this)));
    }
}
