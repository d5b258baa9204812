package com.cyvolio.downloadprovider.player.xmp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;
import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's video player for feed, review and detail videos: an XmpMediaPlayer shown in a
 * TextureView that moves between containers (the item, full screen), with the sound state shared
 * by all players, audio focus, screen-off pause, the mobile-data confirmation and full-screen
 * orientation (OrientationController).
 */
public class ThunderXmpPlayer {
    public enum VideoViewType {
        /** Fits the whole video in the view, keeping its aspect ratio. */
        ADAPTIVE_VIEW_TYPE,
        /** Fills the view, cropping the video. */
        CROP_VIEW_TYPE,
        /** Stretches the video to the view. */
        FILL_VIEW_TYPE
    }

    /** Sound is shared by every player: feed videos start muted until the user turns it on. */
    private static boolean sMuted = true;
    /** Mobile-data playing once confirmed stays allowed for the process. */
    static boolean sMobilePlayAllowed = false;

    final Context context;
    BaseActivity activity;
    final XmpMediaPlayer mediaPlayer = new XmpMediaPlayer();
    final TextureView playerView;
    private Surface surface;
    public VideoViewType videoViewType = VideoViewType.ADAPTIVE_VIEW_TYPE;
    public int fitMode;
    int viewWidth;
    int viewHeight;
    public int videoWidth;
    public int videoHeight;
    public final OrientationController orientationController;
    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public PlayerCallback userListener;
    boolean pausedByFocus;
    boolean screenOff;
    final PlaybackController playbackController = new PlaybackController();
    PlayEntry playEntry;
    PlayerTag playerTag;
    /** The controls the player was made with. */
    public PlayerControl.ControlType controlType = PlayerControl.ControlType.DEFAULT;
    public String playerPage;
    public int position;
    public int listPosition = -1;
    private final Map<PlayerContainer.ContainerType, PlayerContainer> containers = new EnumMap<>(PlayerContainer.ContainerType.class);
    PlayerContainer currentContainer;
    final ProgressReporter progressReporter;
    PlayInfo playInfo;
    String lastStopType;
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    private boolean receiverRegistered;
    private final ScreenOnListener screenOnListener = new ScreenOnListener(this);
    private final ScreenOffListener screenOffListener = new ScreenOffListener(this);

    public ThunderXmpPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.playerView = new TextureView(context);
        this.playerView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mediaPlayer.setSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        this.playerView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        this.mediaPlayer.videoSizeListener = (mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            adjustVideoViewSize(viewWidth, viewHeight, videoViewType, fitMode);
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        };
        this.progressReporter = new ProgressReporter(mediaPlayer);
        this.mediaPlayer.addListener(progressReporter);
        this.mediaPlayer.setMuted(sMuted);
        this.orientationController = new OrientationController(this);
    }

    public static boolean isMuted() {
        return sMuted;
    }

    /** The user allowed play on mobile data elsewhere: later plays no longer ask. */
    public static void setMobilePlayAllowed(boolean allowed) {
        sMobilePlayAllowed = allowed;
    }

    /** The sound choice for every player (and the next ones). */
    public static void setSoundOn(boolean on) {
        sMuted = !on;
    }

    public void setPlayerTag(PlayerTag tag) {
        playerTag = tag;
    }

    public void addListener(PlayerListener listener) {
        mediaPlayer.addListener(listener);
    }

    public void removeListener(PlayerListener listener) {
        mediaPlayer.removeListener(listener);
    }

    public void setProgressListener(ProgressReporter.ProgressListener listener) {
        progressReporter.listener = listener;
    }

    /** Shows the player in the activity's normal container. */
    public void attachTo(BaseActivity activity, PlayerContainer container) {
        this.activity = activity;
        containers.put(PlayerContainer.ContainerType.NORMAL, container);
        if (!receiverRegistered) {
            receiverRegistered = true;
            BroadcastCenter.getInstance().addScreenOnListener(screenOnListener);
            BroadcastCenter.getInstance().addScreenOffListener(screenOffListener);
        }
        setContainer(PlayerContainer.ContainerType.NORMAL, container);
    }

    public PlayerContainer getContainer(PlayerContainer.ContainerType type) {
        return containers.get(type);
    }

    /** Moves the player's view into container (kept as the one of its type). */
    public void setContainer(PlayerContainer.ContainerType type, PlayerContainer container) {
        containers.put(type, container);
        if (container == currentContainer) {
            return;
        }
        PlayerContainer old = currentContainer;
        if (old != null) {
            old.onDetach(this);
        }
        detachFromContainer();
        if (container == null) {
            return;
        }
        ViewGroup layout = container.getContainerLayout();
        if (layout != null) {
            layout.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentContainer = container;
        container.onAttach(this);
    }

    /** Takes the player's view out of its container. */
    public void detachFromContainer() {
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        currentContainer = null;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer.isPrepared();
    }

    public boolean isPaused() {
        return mediaPlayer.isPaused();
    }

    public boolean isLandscape() {
        Context c = activity != null ? activity : context;
        return c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public PlayItem getCurrentItem() {
        return playEntry != null ? playEntry.item : null;
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /** Goes to position (ms) of the opened item; one still preparing goes there once prepared. */
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    private boolean onMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Plays item. On mobile data, until the user allowed it, the play of an online item waits for
     * the answer to a confirmation (ItemPlaybackListener); a local file (a path or a file: URL) uses
     * no data and plays at once.
     */
    public void playItem(PlayItem item) {
        if (item == null) {
            return;
        }
        playEntry = new PlayEntry(item);
        boolean local = item.playUrl != null && (item.playUrl.startsWith("/") || item.playUrl.startsWith("file:"));
        if (!local && onMobileNetwork() && !sMobilePlayAllowed) {
            playbackController.setPending(true);
            showMobileConfirm(new ItemPlaybackListener(this, item));
            return;
        }
        playInfo = new PlayInfo(item);
        playInfo.countPlay();
        playInfo.setVolumeInfo(new PlayItem.VolumeInfo(sMuted, playerPage));
        mediaPlayer.setMuted(sMuted);
        mediaPlayer.setLooping(item.loop);
        requestAudioFocus();
        mediaPlayer.open(item.playUrl, true);
        if (item.startPosition > 0) {
            mediaPlayer.seekTo(item.startPosition);
        }
    }

    private void showMobileConfirm(PlayerCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.onCancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前为移动网络，播放将消耗流量")
                .setPositiveButton("继续播放", (d, w) -> callback.onConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .setOnCancelListener(d -> callback.onCancel())
                .show();
    }

    /** A new play request from a page: drops a confirmation or replay still waiting, then plays. */
    public void play(PlayItem item) {
        resetState();
        playItem(item);
    }

    /** The user allowed mobile data for item: plays it. */
    void playConfirmed(PlayItem item) {
        sMobilePlayAllowed = true;
        playbackController.setPending(false);
        item.autoPlay = false;
        playItem(item);
    }

    /** Plays the current item again from the start. */
    public void replay() {
        playbackController.needReplay = false;
        if (playEntry != null && playEntry.item != null) {
            requestAudioFocus();
            mediaPlayer.open(playEntry.item.playUrl, true);
        }
    }

    public void resume() {
        if (mediaPlayer.isPaused()) {
            requestAudioFocus();
            mediaPlayer.start();
        }
    }

    /**
     * Plays on after an interruption: a paused play resumes; a stopped one starts its item again
     * when replayIfStopped, a finished one when replayIfCompleted; withFocus takes audio focus.
     */
    public void resumePlay(boolean replayIfStopped, boolean replayIfCompleted, boolean withFocus) {
        if (withFocus) {
            requestAudioFocus();
        }
        int state = mediaPlayer.getState();
        if (state == XmpMediaPlayer.STATE_PAUSED) {
            mediaPlayer.start();
        } else if ((state == XmpMediaPlayer.STATE_IDLE && replayIfStopped)
                || (state == XmpMediaPlayer.STATE_COMPLETED && replayIfCompleted)) {
            replay();
        }
    }

    /** Clears a waiting confirmation or replay. */
    public void resetState() {
        playbackController.setPending(false);
        playbackController.needReplay = false;
    }

    /**
     * Pauses; replayOnResume marks the item to start again, abandonFocus gives up audio focus and
     * byScreenOff tells the pause came from the screen going off.
     */
    public void pausePlayback(boolean replayOnResume, boolean abandonFocus, boolean byScreenOff) {
        if (mediaPlayer.isPlaying() || mediaPlayer.getState() == XmpMediaPlayer.STATE_PREPARING) {
            mediaPlayer.pause();
            playbackController.needReplay = replayOnResume;
            if (byScreenOff) {
                lastStopType = "screen_off";
            }
        }
        if (abandonFocus) {
            abandonAudioFocus();
        }
    }

    /** Audio focus lost for a while: pause. */
    void pauseForFocusLoss() {
        mediaPlayer.pause();
    }

    /** Audio focus back: play on unless the screen is off. */
    void resumeAfterFocusGain() {
        if (!screenOff) {
            mediaPlayer.start();
        }
    }

    /** Stops the play, keeping why (type "1" is the user refusing to play) and the error. */
    void stopWithReason(String stopType, String errorCode, String errorInfo) {
        lastStopType = stopType;
        if (playInfo != null) {
            playInfo.active = false;
        }
        stop();
    }

    public void stop() {
        mediaPlayer.stop();
        abandonAudioFocus();
    }

    /** Stops; clearItem also forgets the item (nothing to resume or replay). */
    public void stopPlay(boolean clearItem) {
        stop();
        if (clearItem) {
            playEntry = null;
            playbackController.needReplay = false;
        }
    }

    public boolean isFullScreen() {
        return orientationController.fullScreen;
    }

    /** Shown in a floating (picture-in-picture) window. */
    public boolean isFloating() {
        return activity != null && android.os.Build.VERSION.SDK_INT >= 24 && activity.isInPictureInPictureMode();
    }

    public void setMuted(boolean muted) {
        sMuted = muted;
        mediaPlayer.setMuted(muted);
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && !sMuted) {
            am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(audioFocusListener);
        }
    }

    /** Sizes the video view inside a view of width x height by the view type. */
    void adjustVideoViewSize(int width, int height, VideoViewType type, int mode) {
        if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int w = width;
        int h = height;
        if (type != VideoViewType.FILL_VIEW_TYPE) {
            boolean wider = (long) videoWidth * height > (long) videoHeight * width;
            boolean fitWidth = type == VideoViewType.ADAPTIVE_VIEW_TYPE ? wider : !wider;
            if (fitWidth) {
                h = (int) ((long) width * videoHeight / videoWidth);
            } else {
                w = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale((float) w / width, (float) h / height, width / 2f, height / 2f);
        playerView.setTransform(matrix);
        playerView.invalidate();
    }

    public void release() {
        stop();
        orientationController.release();
        progressReporter.release();
        if (receiverRegistered) {
            receiverRegistered = false;
            BroadcastCenter.getInstance().removeScreenOnListener(screenOnListener);
            BroadcastCenter.getInstance().removeScreenOffListener(screenOffListener);
        }
        detachFromContainer();
        mediaPlayer.release();
        activity = null;
    }

    /** The item being played. */
    static final class PlayEntry {
        final PlayItem item;

        PlayEntry(PlayItem item) {
            this.item = item;
        }
    }

    /** A play waiting for the user (pending), to start again (needReplay), or a VOD controller's. */
    static final class PlaybackController {
        boolean pending;
        boolean needReplay;
        PlayerController playerController;

        void setPending(boolean pending) {
            this.pending = pending;
        }
    }
}
