package com.cyvolio.downloadprovider.player.xmp;

import android.media.MediaPlayer;
import android.view.Surface;

import com.veltato.APlayerAndroid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media player under a ThunderXmpPlayer, on the APlayer engine's MediaPlayer. It keeps a
 * state (STATE_*) and tells its PlayerListeners of every change, buffering and the results.
 */
public class XmpMediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;

    public enum BufferingState {
        START,
        END
    }

    final APlayerAndroid mediaPlayer = new APlayerAndroid();
    private final MediaPlayer engine = mediaPlayer.getMediaPlayer();
    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    /** A position asked for while preparing: the play goes there once prepared. */
    private int seekWhenPrepared;
    private boolean muted;
    private String dataSource;

    public XmpMediaPlayer() {
        engine.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            if (seekWhenPrepared > 0) {
                engine.seekTo(seekWhenPrepared);
            }
            for (PlayerListener l : listeners) {
                l.onPrepared();
            }
            if (startWhenPrepared) {
                start();
            }
        });
        engine.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETED);
            for (PlayerListener l : listeners) {
                l.onCompletion();
            }
        });
        engine.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            for (PlayerListener l : listeners) {
                l.onError("what=" + what + " extra=" + extra, String.valueOf(what));
            }
            return true;
        });
        engine.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (PlayerListener l : listeners) {
                    l.onRenderStart();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                BufferingState bs = what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? BufferingState.START : BufferingState.END;
                for (PlayerListener l : listeners) {
                    l.onBufferStateChange(bs);
                }
            }
            return false;
        });
        engine.setOnBufferingUpdateListener((mp, percent) -> mediaPlayer.setBufferPercent(percent, getDuration()));
        engine.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height);
            }
        });
    }

    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (old != newState) {
            for (PlayerListener l : listeners) {
                l.onStateChanged(newState, old);
            }
        }
    }

    /** Opens url and starts when it is prepared if autoStart. */
    public boolean open(String url, boolean autoStart) {
        try {
            engine.reset();
            dataSource = url;
            startWhenPrepared = autoStart;
            seekWhenPrepared = 0;
            engine.setDataSource(url);
            setState(STATE_PREPARING);
            engine.prepareAsync();
            return true;
        } catch (Exception e) {
            setState(STATE_ERROR);
            for (PlayerListener l : listeners) {
                l.onError(String.valueOf(e.getMessage()), "open");
            }
            return false;
        }
    }

    public boolean isPrepared() {
        return state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYING || state == STATE_COMPLETED;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public void start() {
        if (isPrepared()) {
            engine.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            engine.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = false;
        }
    }

    public void seekTo(int position) {
        if (isPrepared()) {
            engine.seekTo(position);
        } else if (state == STATE_PREPARING) {
            seekWhenPrepared = position;
        }
    }

    public void stop() {
        for (PlayerListener l : listeners) {
            l.onStop();
        }
        if (state != STATE_IDLE) {
            engine.reset();
            startWhenPrepared = false;
            setState(STATE_IDLE);
        }
        for (PlayerListener l : listeners) {
            l.onStopped();
        }
    }

    public void release() {
        stop();
        listeners.clear();
        engine.release();
    }

    public int getDuration() {
        return isPrepared() ? engine.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isPrepared() ? engine.getCurrentPosition() : 0;
    }

    public void setLooping(boolean looping) {
        engine.setLooping(looping);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        float v = muted ? 0f : 1f;
        engine.setVolume(v, v);
    }

    public void setSurface(Surface surface) {
        engine.setSurface(surface);
    }
}
