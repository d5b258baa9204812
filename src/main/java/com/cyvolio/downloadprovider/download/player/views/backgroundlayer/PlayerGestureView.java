package com.cyvolio.downloadprovider.download.player.views.backgroundlayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cyvolio.common.androidutil.BrightnessUtil;
import com.cyvolio.downloadprovider.download.player.PlayerCallback;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch layer over the video: a horizontal drag seeks, a vertical drag sets the volume (right
 * half) or the brightness (left half); taps and long presses go to the listeners.
 */
public class PlayerGestureView extends FrameLayout {
    static final String TAG = "PlayerGestureView";

    public enum State {
        IDLE, POSITION, VOLUME, LIGHT
    }

    /** Told of the gestures on the player (the player's panels: stop poster ad ...). */
    public interface GestureListener {
        boolean onDoubleTap(MotionEvent e);

        boolean onSingleTapDown(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onFling(MotionEvent e);

        void onScrollChanged(int scrollX, int scrollY);

        boolean onSingleTap();

        boolean onGestureStart();

        boolean onGestureEnd();
    }

    /** Gestures of the small player in a list: which drags it takes, and its taps. */
    public interface PlayGestureListener {
        void onSeekProgress(int currentPosition, int totalDuration);

        void onDoubleTap(MotionEvent e);

        boolean onSingleTap(MotionEvent e);

        void onUp(MotionEvent e);

        boolean isSeekEnabled();

        boolean isBrightnessEnabled();

        boolean isVolumeEnabled();

        boolean onDown(MotionEvent e);
    }

    /** Raw taps of the view, first refusal before the listeners. */
    public interface GestureCallback {
        boolean onDoubleTap(MotionEvent e);

        void onDown(MotionEvent e);

        void onLongPress(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);
    }

    public interface GestureStateListener {
        void onGestureStart();

        void onSeekChanged(int position, int duration);
    }

    /** While the screen is locked no drag does anything. */
    public interface LockProvider {
        boolean isLocked();
    }

    /** Shows what a drag does. */
    public interface GestureTipView {
        boolean isPositionGestureEnabled();

        boolean isVolumeGestureEnabled();

        boolean isLightGestureEnabled();

        void showVolume(int volume);

        void setVolumeProgerss(int volume);

        void setLightProgress(int brightness);

        void hideTip();
    }

    GestureCallback gestureCallback;
    GestureStateListener gestureStateListener;
    LockProvider lockProvider;
    GestureTipView gestureTipView;
    PlayGestureListener playGestureListener;
    PlayerCallback previewCallback;
    private PlaybackInfo playbackInfo;
    final List<GestureListener> gestureListeners = new ArrayList<>();
    private final GestureDetector detector;

    State state = State.IDLE;
    boolean gestureEnabled = true;
    float touchDownX;
    float touchDownY;
    int touchDownPosition;
    int seekPosition = -1;
    /** ms of video per px of horizontal drag. */
    float positionRatio;
    AudioManager audioManager;
    int maxVolume = -1;
    int touchDownVolume;
    Activity brightnessTarget;
    int touchDownBrightness;

    public PlayerGestureView(Context context) {
        this(context, null);
    }

    public PlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new com.cyvolio.downloadprovider.download.player.views.backgroundlayer.GestureListener(this));
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        gestureCallback = new TapDispatcher();
        gestureStateListener = new SeekDispatcher();
    }

    public void setPlaybackInfo(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void setPreViewCallback(PlayerCallback callback) {
        this.previewCallback = callback;
    }

    public void setGestureTipView(GestureTipView tipView) {
        this.gestureTipView = tipView;
    }

    public void setLockProvider(LockProvider lockProvider) {
        this.lockProvider = lockProvider;
    }

    public void addGestureListener(GestureListener listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    int getPlayerPosition() {
        return playbackInfo != null ? playbackInfo.getPosition() : 0;
    }

    int getDuration() {
        return playbackInfo != null ? playbackInfo.getDuration() : 0;
    }

    Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The whole view takes gestures but a strip at the top and bottom edge (system bars' swipes). */
    boolean isInGestureArea(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float y = rawY - location[1];
        int edge = (int) (getResources().getDisplayMetrics().density * 20);
        return getHeight() <= 2 * edge || (y >= edge && y <= getHeight() - edge);
    }

    /** A drag across the whole width seeks over 3 minutes, at most the whole video. */
    void initPositionRatio(Context context) {
        int width = getWidth() > 0 ? getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int range = Math.min(getDuration(), 3 * 60 * 1000);
        positionRatio = width > 0 ? (float) range / width : 0;
    }

    void enterPositionState(int distanceX) {
        if (playGestureListener != null && !playGestureListener.isSeekEnabled()) {
            return;
        }
        state = State.POSITION;
        seekPosition = -1;
        if (previewCallback != null) {
            previewCallback.updatePreviewState();
        }
    }

    void enterVolumeState() {
        if (playGestureListener != null && !playGestureListener.isVolumeEnabled() || audioManager == null) {
            return;
        }
        state = State.VOLUME;
        touchDownVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    void enterLightState() {
        if (playGestureListener != null && !playGestureListener.isBrightnessEnabled()) {
            return;
        }
        brightnessTarget = getActivity();
        if (brightnessTarget == null) {
            return;
        }
        state = State.LIGHT;
        float brightness = BrightnessUtil.getBrightness(brightnessTarget);
        // A window that follows the system brightness (-1) starts from the middle.
        touchDownBrightness = brightness < 0 ? 128 : (int) (brightness * 255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onGestureEnd(event);
        }
        return handled || super.onTouchEvent(event);
    }

    /** A seek drag ends in a seek to where it points; the tip goes away. */
    void onGestureEnd(MotionEvent event) {
        if (state == State.POSITION && seekPosition >= 0 && playbackInfo != null) {
            playbackInfo.seekTo(seekPosition);
        }
        if (state != State.IDLE && gestureTipView != null) {
            gestureTipView.hideTip();
        }
        state = State.IDLE;
        seekPosition = -1;
        if (playGestureListener != null) {
            playGestureListener.onUp(event);
        }
        for (GestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onGestureEnd();
        }
    }

    /** Taps go to the list player's listener, then to every gesture listener. */
    private final class TapDispatcher implements GestureCallback {
        /** A double tap pauses a playing video and goes on with a paused one, then tells the listeners. */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (playbackInfo != null) {
                if (playbackInfo.isPlaying()) {
                    playbackInfo.pause();
                } else if (playbackInfo.isPaused()) {
                    playbackInfo.resume(true);
                }
            }
            boolean handled = false;
            for (GestureListener listener : new ArrayList<>(gestureListeners)) {
                handled |= listener.onDoubleTap(e);
            }
            if (playGestureListener != null) {
                playGestureListener.onDoubleTap(e);
            }
            return handled;
        }

        @Override
        public void onDown(MotionEvent e) {
            if (playGestureListener != null) {
                playGestureListener.onDown(e);
            }
            for (GestureListener listener : new ArrayList<>(gestureListeners)) {
                listener.onSingleTapDown(e);
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (GestureListener listener : new ArrayList<>(gestureListeners)) {
                listener.onLongPress(e);
            }
        }

        /** A tap no listener takes shows or hides the player's controls. */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean handled = playGestureListener != null && playGestureListener.onSingleTap(e);
            for (GestureListener listener : new ArrayList<>(gestureListeners)) {
                handled |= listener.onSingleTap();
            }
            if (!handled && getParent() instanceof DownloadVodPlayerView) {
                ((DownloadVodPlayerView) getParent()).toggleControls();
            }
            return handled;
        }
    }

    /** A seek drag shows where it points (with a frame through the preview callback). */
    private final class SeekDispatcher implements GestureStateListener {
        @Override
        public void onGestureStart() {
            for (GestureListener listener : new ArrayList<>(gestureListeners)) {
                listener.onGestureStart();
            }
        }

        @Override
        public void onSeekChanged(int position, int duration) {
            if (previewCallback != null) {
                previewCallback.onPreviewPosition(position, duration);
            }
            if (playGestureListener != null) {
                playGestureListener.onSeekProgress(position, duration);
            }
        }
    }
}
