/*
 * Receives the play-record lookup result, logs it and posts a PlayRecordTask to the player's
 * handler, so the follow-up work runs on that handler's thread.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager.SingleRecordCallback;

final class PlayRecordCallback
		implements
			SingleRecordCallback {
	final PlayerController owner;

	PlayRecordCallback(PlayerController playerController) {
		this.owner = playerController;
	}

	@Override
	public final void onResult(VideoPlayRecord playRecord) {
		PlayerCore player = this.owner.player;
		player.log(PlayerController.TAG + "onGetPlayRecordInfo");
		// The playRecord argument is not passed on; the task reads the record from the player's
		// playRecord field instead.
		this.owner.player.handler.post(new PlayRecordTask(this));
	}
}
