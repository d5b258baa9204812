package com.cyvolio.downloadprovider.vodnew.player;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;
import com.veltato.APlayerAndroid;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The VodPlayer over the APlayer engine (its MediaPlayer): opens a path or descriptor, reports the
 * open result to the play-state listeners and the play results ("0x0" complete, "0x1" closed, else
 * an error code) to the error listeners.
 */
public class MediaVodPlayer implements VodPlayer {
    private final APlayerAndroid aPlayer = new APlayerAndroid();
    private final MediaPlayer mediaPlayer = aPlayer.getMediaPlayer();
    private final CopyOnWriteArrayList<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<String> externalTracks = new ArrayList<>();
    private ProgressListener progressListener;
    private BufferingListener bufferingListener;
    private FirstFrameListener firstFrameListener;
    private VideoSizeListener videoSizeListener;
    private HwDecoderListener hwDecoderListener;
    private SeekCompleteListener seekCompleteListener;
    private SubtitleListener subtitleListener;
    private String source;
    private boolean prepared;
    private boolean muted;
    private int bufferPercent;

    public MediaVodPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            notifyOpen(true);
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyResult("0x0"));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (!prepared) {
                notifyOpen(false);
                notifyResult("0x80000001");
            } else {
                notifyResult("0x" + Integer.toHexString(what));
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            if (bufferingListener != null) {
                bufferingListener.onBuffer(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(w, h);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                firstFrameListener.onFirstFrame();
            }
            return false;
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private void notifyOpen(boolean success) {
        for (PlayStateListener l : playStateListeners) {
            l.onOpenComplete(success);
        }
    }

    private void notifyResult(String ret) {
        for (ErrorListener l : errorListeners) {
            l.onError(ret);
        }
    }

    private void notifyPlaying(boolean playing) {
        for (PlayStateListener l : playStateListeners) {
            l.onPlayStateChanged(playing);
        }
        if (progressListener != null) {
            progressListener.onProgress(getCurrentPosition());
        }
    }

    @Override
    public void setPlayStateListener(PlayStateListener listener) {
        if (listener != null) {
            playStateListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void setBufferingListener(BufferingListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setFirstFrameListener(FirstFrameListener listener) {
        firstFrameListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        if (listener != null) {
            errorListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public void setHwDecoderListener(HwDecoderListener listener) {
        hwDecoderListener = listener;
    }

    @Override
    public void setSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setSubtitleListener(SubtitleListener listener) {
        subtitleListener = listener;
    }

    @Override
    public void rewind() {
        if (prepared) {
            mediaPlayer.seekTo(0);
        }
    }

    /** Local sources are all there: each asked position is buffered up to the media's end. */
    @Override
    public long[] queryBufferedRanges(long[] dataSourcePos) {
        if (dataSourcePos == null) {
            return new long[0];
        }
        long end = source == null ? 0 : new File(source).length();
        long[] ranges = new long[dataSourcePos.length];
        for (int i = 0; i < dataSourcePos.length; i++) {
            ranges[i] = Math.max(dataSourcePos[i], end);
        }
        return ranges;
    }

    @Override
    public void setMuted(boolean isMuted) {
        muted = isMuted;
        float v = isMuted ? 0f : 1f;
        mediaPlayer.setVolume(v, v);
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public int setDataSource(String uri) {
        return open(uri, null);
    }

    @Override
    public int setDataSourceFd(FileDescriptor fd) {
        return open(null, fd);
    }

    /** Opens the path, or the descriptor when there is one; 0 once preparing, -1 on failure. */
    private int open(String uri, FileDescriptor fd) {
        try {
            prepared = false;
            source = uri;
            mediaPlayer.reset();
            if (fd != null) {
                mediaPlayer.setDataSource(fd);
            } else {
                mediaPlayer.setDataSource(uri);
            }
            mediaPlayer.prepareAsync();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int setTextureView(TextureView textureView) {
        if (textureView == null || textureView.getSurfaceTexture() == null) {
            return -1;
        }
        mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
        return 0;
    }

    @Override
    public int setSurfaceView(SurfaceView surfaceView) {
        if (surfaceView == null) {
            return -1;
        }
        mediaPlayer.setDisplay(surfaceView.getHolder());
        return 0;
    }

    @Override
    public void start() {
        if (prepared) {
            mediaPlayer.start();
            notifyPlaying(true);
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
        notifyPlaying(false);
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPlaying(false);
        }
    }

    /** Closes the source; the listeners hear "0x1" (closed). */
    @Override
    public void reset() {
        prepared = false;
        source = null;
        mediaPlayer.reset();
        notifyResult("0x1");
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getCachePosition() {
        return getDuration() * bufferPercent / 100;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public int getBitrate() {
        long size = source == null ? 0 : new File(source).length();
        int duration = getDuration();
        return duration <= 0 ? 0 : (int) (size * 8000L / duration);
    }

    @Override
    public int getNetworkSpeed() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getTrackCount(int trackType) {
        int count = 0;
        if (prepared) {
            for (MediaPlayer.TrackInfo info : mediaPlayer.getTrackInfo()) {
                if (info.getTrackType() == trackType) {
                    count++;
                }
            }
        }
        return count + (trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE ? externalTracks.size() : 0);
    }

    @Override
    public String getTrackName(int index) {
        if (index >= 0 && index < externalTracks.size()) {
            return new File(externalTracks.get(index)).getName();
        }
        return "";
    }

    /** The largest size of the video's aspect ratio that fits in measured. */
    @Override
    public APlayerAndroid.Size adjustVideoSize(APlayerAndroid.Size measured) {
        int w = getVideoWidth();
        int h = getVideoHeight();
        if (measured == null || w <= 0 || h <= 0) {
            return measured;
        }
        if ((long) measured.width * h > (long) measured.height * w) {
            return new APlayerAndroid.Size(measured.height * w / h, measured.height);
        }
        return new APlayerAndroid.Size(measured.width, measured.width * h / w);
    }

    @Override
    public boolean isFormatSupported(String format) {
        return format != null && !format.isEmpty();
    }

    @Override
    public PlaySource openSource(long fileSize, int lapseTime, int flags) {
        return new PlaySource(source);
    }

    @Override
    public int getDroppedFrames() {
        return 0;
    }

    @Override
    public APlayerAndroid.StatisticsInfo getStatisticsInfo() {
        APlayerAndroid.StatisticsInfo info = new APlayerAndroid.StatisticsInfo();
        info.bitrate = getBitrate();
        info.networkSpeed = getNetworkSpeed();
        return info;
    }

    @Override
    public int getVideoCodecType() {
        return 0;
    }

    @Override
    public int addExternalTrack(int trackType, String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return -1;
        }
        externalTracks.add(filePath);
        return externalTracks.size() - 1;
    }

    @Override
    public void removePlayStateListener(PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    @Override
    public void removeErrorListener(ErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void release() {
        playStateListeners.clear();
        errorListeners.clear();
        mediaPlayer.release();
    }
}
