/*
 * Wraps a PlayerController and passes each interface call straight to it, while keeping a static
 * registry of live proxies keyed by the wrapped controller's id. Construction adds the proxy to
 * the registry. destroy removes it before destroying the delegate, so a proxy stays reachable from
 * the registry until destroy is called. Most methods are final. destroy and several setListener
 * overloads are not, so a subclass can intercept those, and it must call super in destroy to keep
 * the registry consistent.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import android.support.annotation.CallSuper;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.TextureView;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.vodnew.player.PlaySource;
import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

import java.util.HashMap;
import java.util.Map;

public class PlayerControllerProxy implements PlayerController {
    /**
     * Registry of proxies by int id. A second proxy with the same id replaces the first, and
     * deleting by that id removes whichever proxy is stored. The array holds strong references, so
     * an entry lives until destroy deletes it.
     */
    private static SparseArray<PlayerController> instances = new SparseArray<>();
    /**
     * The wrapped controller that receives every call. It is public, so callers can also reach it
     * directly and bypass the proxy.
     */
    public PlayerController delegate;

    /**
     * The delegate has to be assigned before registering, because the registry key comes from
     * getId(), which asks the delegate. A null controller therefore fails here with a
     * NullPointerException.
     */
    public PlayerControllerProxy(PlayerController controller) {
        delegate = controller;
        // Recreates the registry if the field holds null, so the put below has a map to write
        // into.
        if (instances == null) {
            instances = new SparseArray<>();
        }
        instances.put(getId(), this);
    }

    @Override
    public final PlayerInfo getPlayerInfo() {
        return delegate.getPlayerInfo();
    }

    @Override
    public final PlayStageTracker getStageTracker() {
        return delegate.getStageTracker();
    }

    /**
     * Lifecycle calls are forwarded in the caller's order. The proxy enforces no sequence such as
     * open before play, and leaves any ordering rules to the delegate.
     */
    @Override
    public final void open() {
        delegate.open();
    }

    @Override
    public final void play() {
        delegate.play();
    }

    @Override
    public final void pause() {
        delegate.pause();
    }

    @Override
    public final void resume() {
        delegate.resume();
    }

    @Override
    public final void stop() {
        delegate.stop();
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public final void retry() {
        delegate.retry();
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final void refresh() {
        delegate.refresh();
    }

    @Override
    public final void clearListeners() {
        delegate.clearListeners();
    }

    @Override
    public final boolean isPrepared() {
        return delegate.isPrepared();
    }

    @Override
    public final boolean isPlaying() {
        return delegate.isPlaying();
    }

    /**
     * Configuration setters are forwarded at once. The proxy stores none of these flags, so
     * reading them back depends on the delegate.
     */
    @Override
    public final void setAutoPlay(boolean autoPlay) {
        delegate.setAutoPlay(autoPlay);
    }

    @Override
    public final void setHardwareDecode(boolean hardwareDecode) {
        delegate.setHardwareDecode(hardwareDecode);
    }

    @Override
    public final void setBackgroundPlay(boolean backgroundPlay) {
        delegate.setBackgroundPlay(backgroundPlay);
    }

    @Override
    public final void setMuted(boolean muted) {
        delegate.setMuted(muted);
    }

    /**
     * Unregisters first, then destroys the delegate. The id is read from the delegate before it is
     * destroyed, so the key matches the one used at construction as long as the delegate's id has
     * not changed.
     */
    @Override
    @CallSuper
    public void destroy() {
        if (instances != null) {
            instances.delete(getId());
        }
        delegate.destroy();
    }

    @Override
    public final PlaySource openSource(long fileSize, int lapseTime, int flags) {
        return delegate.openSource(fileSize, lapseTime, flags);
    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {
        delegate.setSurfaceView(surfaceView);
    }

    @Override
    public final void setTextureView(TextureView textureView) {
        delegate.setTextureView(textureView);
    }

    @Override
    public final void setTaskInfo(VodTaskInfo taskInfo) {
        delegate.setTaskInfo(taskInfo);
    }

    @Override
    public final boolean isPaused() {
        return delegate.isPaused();
    }

    @Override
    public final boolean isBuffering() {
        return delegate.isBuffering();
    }

    @Override
    public final boolean isCompleted() {
        return delegate.isCompleted();
    }

    @Override
    public final boolean isError() {
        return delegate.isError();
    }

    @Override
    public final boolean isReleased() {
        return delegate.isReleased();
    }

    @Override
    public final boolean isSeeking() {
        return delegate.isSeeking();
    }

    @Override
    public final boolean checkSource(String fileName) {
        return delegate.checkSource(fileName);
    }

    @Override
    public final boolean isMuted() {
        return delegate.isMuted();
    }

    /**
     * The proxy's key in the registry is the delegate's id, so two proxies over one controller
     * share a key and the later one replaces the earlier.
     */
    @Override
    public final int getId() {
        return delegate.getId();
    }

    /**
     * This overload and the other non-final setListener overloads (progress, buffering, first
     * frame, state change, seek complete, subtitle, subtitle selection) can be overridden to wrap
     * a listener before it reaches the delegate. The final overloads always go straight through.
     */
    @Override
    public void setListener(PlayerCore.OnPlayStateListener onPlayStateListener) {
        delegate.setListener(onPlayStateListener);
    }

    @Override
    public final void setListener(PlayerCore.OnPlayerEventListener onPlayerEventListener) {
        delegate.setListener(onPlayerEventListener);
    }

    @Override
    public void setListener(PlayerCore.OnProgressListener onProgressListener) {
        delegate.setListener(onProgressListener);
    }

    @Override
    public void setListener(PlayerCore.OnBufferingListener onBufferingListener) {
        delegate.setListener(onBufferingListener);
    }

    @Override
    public void setListener(PlayerCore.OnFirstFrameListener firstFrameListener) {
        delegate.setListener(firstFrameListener);
    }

    @Override
    public final void setListener(PlayerCore.OnErrorListener onErrorListener) {
        delegate.setListener(onErrorListener);
    }

    @Override
    public final void setListener(PlayerCore.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        delegate.setListener(onVideoSizeChangedListener);
    }

    @Override
    public final void setListener(PlayerCore.OnHwDecoderListener hwDecoderListener) {
        delegate.setListener(hwDecoderListener);
    }

    @Override
    public void setListener(PlayerCore.OnStateChangedListener stateListener) {
        delegate.setListener(stateListener);
    }

    @Override
    public void setListener(PlayerCore.OnSeekCompleteListener seekCompleteListener) {
        delegate.setListener(seekCompleteListener);
    }

    @Override
    public void setListener(PlayerCore.OnSubtitleListener subtitleListener) {
        delegate.setListener(subtitleListener);
    }

    @Override
    public final void setListener(PlayerCore.OnLoadSubtitleListener loadSubtitleListener) {
        delegate.setListener(loadSubtitleListener);
    }

    @Override
    public void setListener(PlayerCore.OnSelectSubtitleListener selectSubtitleListener) {
        delegate.setListener(selectSubtitleListener);
    }

    @Override
    public final void setIndex(int index) {
        delegate.setIndex(index);
    }

    @Override
    public final void seekTo(int position) {
        delegate.seekTo(position);
    }

    @Override
    public final void setLooping(boolean looping) {
        delegate.setLooping(looping);
    }

    @Override
    public final boolean checkRange(int start, int end) {
        return delegate.checkRange(start, end);
    }

    /**
     * Passes the caller's positions array through unchanged and returns the delegate's array as
     * is.
     */
    @Override
    public final long[] queryBufferedRanges(long[] positions) {
        return delegate.queryBufferedRanges(positions);
    }

    @Override
    public final String getTrackName(int track) {
        return delegate.getTrackName(track);
    }

    @Override
    public final int addExternalTrack(int track, String filePath) {
        return delegate.addExternalTrack(track, filePath);
    }

    @Override
    public final VodTaskInfo getTaskInfo() {
        return delegate.getTaskInfo();
    }

    @Override
    public final void setTrackNames(Map<Integer, String> trackNames) {
        delegate.setTrackNames(trackNames);
    }

    @Override
    public final HashMap<Integer, String> getTrackNames() {
        return delegate.getTrackNames();
    }

    /**
     * Duration and positions are ints taken from the delegate. The proxy does no unit conversion.
     */
    @Override
    public final int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public final int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public final int getBufferedPosition() {
        return delegate.getBufferedPosition();
    }

    @Override
    public final int getVideoWidth() {
        return delegate.getVideoWidth();
    }

    @Override
    public final int getVideoHeight() {
        return delegate.getVideoHeight();
    }

    @Override
    public final int getPlayState() {
        return delegate.getPlayState();
    }

    @Override
    public final int getPlaySpeed() {
        return delegate.getPlaySpeed();
    }

    /**
     * getBufferPercent is deprecated in PlayerController. The proxy still forwards it unchanged.
     */
    @Override
    public final int getBufferPercent() {
        return delegate.getBufferPercent();
    }
}
