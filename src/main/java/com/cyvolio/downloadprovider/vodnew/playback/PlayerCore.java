package com.cyvolio.downloadprovider.vodnew.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.vodnew.player.MediaVodPlayer;
import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;
import com.veltato.APlayerAndroid;

/**
 * 播放器内核: holds the VodPlayer, the engine state (PlayerEngine codes 0 to 7), the play state
 * that callers see (2 playing, 6 error, 7 completed) and the listeners that the playback adapters
 * forward the player's callbacks to.
 */
public class PlayerCore {
    public static final String TAG = "PlayerCore";

    final MediaVodPlayer vodPlayer;
    final MediaPlayer mediaPlayer;
    final Handler handler = new Handler(Looper.getMainLooper());
    final StateHolder stateHolder = new StateHolder();
    PlayerState state;
    PlayerEngine engine;
    VodTaskInfo taskInfo;
    String playUrl;
    VideoPlayRecord playRecord;
    PlayStageTracker stageTracker;
    PlayUrlFetcher playUrlFetcher = new LocalFileFetcher();
    final PlayerInfo playerInfo = new PlayerInfo();
    final ErrorInfo errorInfo = new ErrorInfo();
    SurfaceView surfaceView;
    int videoWidth;
    int videoHeight;
    int engineOption;
    int seekTarget;
    boolean startWhenPrepared;
    boolean closing;
    boolean keepOpen;
    boolean replayOnComplete;
    boolean released;

    OnPlayRecordListener playRecordListener;
    OnBufferingListener bufferingListener;
    OnFirstFrameListener firstFrameListener;
    OnHwDecoderListener hwDecoderListener;
    OnOpenFailListener openFailListener;
    OnPreparedListener readyListener;
    OnErrorListener errorListener;
    OnOpenProgressListener openProgressListener;
    OnCompleteListener completeListener;
    OnCloseListener closeListener;
    OnSeekCompleteListener seekCompleteListener;
    OnSubtitleListener subtitleListener;
    OnVideoSizeChangedListener videoSizeListener;
    OnStateChangedListener stateChangedListener;

    public PlayerCore() {
        vodPlayer = new MediaVodPlayer();
        mediaPlayer = vodPlayer.getMediaPlayer();
        state = new DownloadQueryState(this);
        engine = state;
        vodPlayer.setBufferingListener(new BufferingAdapter(this));
        vodPlayer.setFirstFrameListener(new FirstFrameAdapter(this));
        vodPlayer.setHwDecoderListener(new HwDecoderAdapter(this));
        vodPlayer.setSeekCompleteListener(new SeekCompleteAdapter(this));
        vodPlayer.setSubtitleListener(new SubtitleAdapter(this));
        vodPlayer.setErrorListener(new PlayCompleteListener(this));
        vodPlayer.setPlayStateListener(new VodPlayer.PlayStateListener() {
            @Override
            public void onOpenComplete(boolean success) {
                onSourceOpened(success);
            }
        });
        vodPlayer.setVideoSizeListener((width, height) -> {
            videoWidth = width;
            videoHeight = height;
            new VideoSizeForwarder(PlayerCore.this).onVideoSizeChanged(width, height);
        });
    }

    void log(String msg) {
        Log.d(TAG, msg);
    }

    void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    void logWarning(String msg) {
        logWarn(msg);
    }

    void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** Moves the engine to the state of the given code (0 to 7); other codes are ignored. */
    void changeState(int code) {
        PlayerEngine next = PlayerEngine.createEngine(this, code);
        if (!(next instanceof PlayerState)) {
            logError("changeState, unknown code : " + code);
            return;
        }
        log("changeState " + state.getStateName() + " -> " + ((PlayerState) next).getStateName());
        state = (PlayerState) next;
        engine = next;
    }

    /** Sets the play state that callers see and moves the engine with it. */
    void setState(int playState) {
        int old = stateHolder.playState;
        stateHolder.playState = playState;
        if (playState == 2 && state.getStateCode() != 2) {
            changeState(2);
        } else if (playState == 6) {
            changeState(7);
        } else if (playState == 7) {
            changeState(5);
        }
        if (stateChangedListener != null && old != playState) {
            stateChangedListener.onStateChanged(this, old, playState);
        }
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    boolean isCloseAfterComplete() {
        return closing && !keepOpen;
    }

    public void setDataSource(VodTaskInfo info) {
        state.setDataSource(info);
        if (stageTracker == null || stageTracker.task != info) {
            stageTracker = new PlayStageTracker(info);
        }
    }

    /** Opens the fetched url (in state 4). */
    public void prepare(String url) {
        playUrl = url;
        playerInfo.url = url;
        state.prepareAsync();
    }

    public void start() {
        state.start();
        if (stageTracker != null) {
            stageTracker.recordPlayCalled();
        }
    }

    public void pause() {
        state.pause();
    }

    public void seekTo(int msec) {
        seekTarget = msec;
        state.seekTo(msec);
    }

    public void release() {
        state.release();
    }

    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return vodPlayer.getCurrentPosition();
    }

    public void setSurfaceView(SurfaceView view) {
        surfaceView = view;
        vodPlayer.setSurfaceView(view);
    }

    void openSource() {
        if (stageTracker != null) {
            stageTracker.recordStartOpen();
        }
        handler.post(new OpenByPathTask(this, playUrl));
        if (stageTracker != null) {
            stageTracker.recordOpenCalled();
        }
    }

    void onSourceOpened(boolean success) {
        if (state.getStateCode() != 6) {
            return;
        }
        if (!success) {
            errorInfo.errorCode = "0x80000001";
            playerInfo.errorReason = "open failed : " + playUrl;
            setState(6);
            if (errorListener != null) {
                errorListener.onError(this, errorInfo.errorCode, playerInfo.errorReason);
            }
            return;
        }
        videoWidth = vodPlayer.getVideoWidth();
        videoHeight = vodPlayer.getVideoHeight();
        changeState(1);
        int start = playRecord != null ? (int) playRecord.playedTime : 0;
        if (seekTarget > 0) {
            start = seekTarget;
        }
        if (start > 0) {
            mediaPlayer.seekTo(start);
        }
        if (readyListener != null) {
            readyListener.onPrepared(this);
        }
        if (startWhenPrepared || (taskInfo != null && taskInfo.autoPlay)) {
            startWhenPrepared = false;
            start();
            setState(2);
        }
    }

    /** Plays the source again for a loop: reopens it and starts when the open completes. */
    void replay() {
        log("replay, reopen : " + playUrl);
        vodPlayer.setPlayStateListener(new OpenCompleteListener(this));
        vodPlayer.setDataSource(playUrl);
    }

    /** Plays again from position on the kept stream. */
    void replay(int position) {
        mediaPlayer.seekTo(position);
        vodPlayer.start();
        changeState(2);
    }

    static void onLoopOpenSucceeded(PlayerCore core) {
        core.videoWidth = core.vodPlayer.getVideoWidth();
        core.videoHeight = core.vodPlayer.getVideoHeight();
        core.vodPlayer.start();
    }

    /** After a close: opens the same url again. */
    void reprepare() {
        changeState(4);
        state.prepareAsync();
    }

    /** Fits the surface in its parent keeping the video's aspect ratio. */
    void checkAndAdjustSurfaceViewSize(int width, int height) {
        if (surfaceView == null || width <= 0 || height <= 0 || !(surfaceView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        APlayerAndroid.Size size = vodPlayer.adjustVideoSize(new APlayerAndroid.Size(parent.getWidth(), parent.getHeight()));
        if (size == null || size.width <= 0 || size.height <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = size.width;
        lp.height = size.height;
        surfaceView.setLayoutParams(lp);
    }

    void doStop() {
        vodPlayer.stop();
        changeState(taskInfo != null ? 4 : 0);
    }

    void doReset() {
        closing = true;
        vodPlayer.setErrorListener(new CloseCompleteListener(this));
        vodPlayer.reset();
        taskInfo = null;
        playUrl = null;
        playRecord = null;
        seekTarget = 0;
        stateHolder.playState = 0;
        changeState(0);
    }

    void doRelease() {
        if (stageTracker != null) {
            stageTracker.recordRelease();
        }
        released = true;
        vodPlayer.release();
        handler.removeCallbacksAndMessages(null);
        changeState(0);
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    /** The play state that callers see. */
    static final class StateHolder {
        int playState;

        int getState() {
            return playState;
        }
    }

    static final class ErrorInfo {
        String errorCode;
    }

    /** Where the url to play comes from; answers through the callback's onFetchPlayUrlComplete. */
    public interface PlayUrlFetcher {
        void fetchPlayUrl(PlayerCore player, PlayUrlCallback callback);
    }

    /** Hears the fetched url (null when there is none). */
    public interface PlayUrlCallback {
        void onFetchPlayUrlComplete(String url);
    }

    /** The downloaded (or downloading) file of the task. */
    static final class LocalFileFetcher implements PlayUrlFetcher {
        @Override
        public void fetchPlayUrl(PlayerCore player, PlayUrlCallback callback) {
            VodTaskInfo task = player.taskInfo;
            String url = null;
            if (task != null && task.taskInfo != null) {
                url = DownloadVodInfo.fromTask(task.taskInfo, task.subTaskInfo).mLocalFileName;
            }
            callback.onFetchPlayUrlComplete(url);
        }
    }

    public interface OnPlayStateListener {
    }

    public interface OnPlayerEventListener {
    }

    public interface OnProgressListener {
    }

    public interface OnBufferingListener {
        void onBuffering(PlayerCore player, int progress);
    }

    public interface OnFirstFrameListener {
        void onFirstFrameRender(PlayerCore player);
    }

    public interface OnErrorListener {
        void onError(PlayerCore player, String code, String reason);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnHwDecoderListener {
        void onReCreateHwDecoder(PlayerCore player);
    }

    public interface OnStateChangedListener {
        void onStateChanged(PlayerCore player, int oldState, int newState);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PlayerCore player);
    }

    public interface OnSubtitleListener {
        void onShowSubtitle(String subtitle);
    }

    public interface OnLoadSubtitleListener {
    }

    public interface OnSelectSubtitleListener {
    }

    public interface OnPreparedListener {
        void onPrepared(PlayerCore player);
    }

    public interface OnCompleteListener {
        void onComplete(PlayerCore player);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnOpenFailListener {
        void onOpenFailed();
    }

    public interface OnOpenProgressListener {
        void onProgress(int progress);
    }

    public interface OnPlayRecordListener {
        void onPlayRecord(VideoPlayRecord record);
    }
}
