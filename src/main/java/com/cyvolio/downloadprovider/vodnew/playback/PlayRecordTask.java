/*
 * Runs on the player's handler once the play record lookup returns. If the player is still
 * initialized, it picks a start position from the record and hands the record to the listener. It
 * also stamps timing data in the stage tracker and starts fetching the play URL, with an
 * OpenCallback that carries the open sequence forward.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

final class PlayRecordTask implements Runnable {
	final PlayRecordCallback callback;

	PlayRecordTask(PlayRecordCallback playRecordCallback) {
		this.callback = playRecordCallback;
	}

	@Override
	public final void run() {
		// 4 is the initialized state; anything else means the record arrived too late
		if (this.callback.owner.player.state.getStateCode() != 4) {
			PlayerCore player = this.callback.owner.player;
			player.logWarning(PlayerController.TAG + "获取到播放记录时，播放器状态已经不是PLAYER_STATE_INITIALIZED了，return");
			return;
		}
		// With no record the start position is 0; otherwise it is playedTime, so a record with
		// playedTime 90000 gives 90000.
		long startPosition;
		VideoPlayRecord videoPlayRecord = this.callback.owner.player.playRecord;
		if (videoPlayRecord != null) {
			startPosition = videoPlayRecord.playedTime;
			PlayerCore player = this.callback.owner.player;
			player.log(PlayerController.TAG + "播放记录 positon : " + startPosition);
		} else {
			PlayerCore player = this.callback.owner.player;
			player.log(PlayerController.TAG + "播放记录为空");
			startPosition = 0;
		}
		// The listener is called even when the record is null.
		if (this.callback.owner.player.playRecordListener != null) {
			this.callback.owner.player.playRecordListener.onPlayRecord(videoPlayRecord);
		}
		if (this.callback.owner.player.stageTracker != null) {
			PlayStageTracker playStageTracker = this.callback.owner.player.stageTracker;
			// Only the first arrival after the tracker has started sets playRecordTime; a tracker
			// with startTime 0 or an existing stamp keeps its value.
			if (playStageTracker.playRecordTime == 0 && playStageTracker.startTime != 0) {
				playStageTracker.playRecordTime = System.currentTimeMillis();
			}
			playStageTracker.logger.step("onGetPlayRecordComplete，获取到播放历史记录");
			// Stores the logger's running totalCost after this step, as a string, keyed by the
			// stage name.
			playStageTracker.stageInfo.put("onGetPlayRecordComplete", String.valueOf(playStageTracker.logger.totalCost));
			playStageTracker.stageInfo.put("startPosition", Long.toString(startPosition));
			playStageTracker.stageInfo.put("playStage", "onGetPlayRecordComplete");
		}
		PlayerCore player = this.callback.owner.player;
		player.log(PlayerController.TAG + "fetchPlayUrl, 后面一定要有onFetchPlayUrlComplete");
		// Only the player and a callback wrapping this task are passed; startPosition goes only to
		// logging and the tracker.
		this.callback.owner.player.playUrlFetcher.fetchPlayUrl(this.callback.owner.player,
				new OpenCallback(this));
	}
}
