/*
 * State for a playing player, with code 2. Seeking goes straight to the media player, and pausing
 * moves to state 3. Stop, reset and release delegate to the core, while setDataSource,
 * prepareAsync and start only log.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

final class PlayingState extends PlayerState {
	/**
	 * The simple class name plus a space, prefixed to every log line from this state.
	 */
	private static final String tag;
	static {
		tag = PlayingState.class.getSimpleName() + " ";
	}

	public PlayingState(PlayerCore playerCore) {
		super(playerCore);
	}

	@Override
	public final int getStateCode() {
		return 2;
	}

	@Override
	public final void seekTo(int msec) {
		this.player.log(tag + "seekTo, msec : " + msec);
		this.player.mediaPlayer.seekTo(msec);
	}

	@Override
	public final void setDataSource(VodTaskInfo info) {
		this.player.log(tag + "setDataSource : " + info);
	}

	@Override
	public final String getStateName() {
		return "PLAYER_STATE_PLAYING";
	}

	@Override
	public final void prepareAsync() {
		this.player.log(tag + "prepareAsync");
	}

	@Override
	public final void start() {
		this.player.log(tag + "start");
	}

	@Override
	public final void pause() {
		this.player.log(tag + "pause");
		this.player.mediaPlayer.pause();
		// The media player is paused first, so the state only changes after the actual pause.
		this.player.changeState(3);
	}

	@Override
	public final void stop() {
		this.player.log(tag + "stop");
		this.player.doStop();
	}

	@Override
	public final void reset() {
		this.player.log(tag + "reset");
		this.player.doReset();
	}

	@Override
	public final void release() {
		this.player.log(tag + "release");
		this.player.doRelease();
	}
}
