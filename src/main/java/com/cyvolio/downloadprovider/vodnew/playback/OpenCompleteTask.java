/*
 * Runnable posted when opening completes. It logs the step, then asks the player core to fit its
 * surface view to the video's width and height.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

final class OpenCompleteTask
		implements
			Runnable {
	final PlayerHolder host;

	OpenCompleteTask(PlayerHolder host) {
		this.host = host;
	}

	@Override
	public final void run() {
		PlayerCore player = this.host.controller.player;
		player.log(PlayerController.TAG + "onOpenComplete, checkAndAdjustSurfaceViewSize");
		// The dimensions are read when the task runs, not when it is created.
		this.host.controller.player.checkAndAdjustSurfaceViewSize(this.host.controller.player.videoWidth, this.host.controller.player.videoHeight);
	}
}
