/*
 * Declares the low-level player that PlayerCore drives: data source and surface setup, transport
 * control, state and statistics queries, and one setter per callback type. Several adapters in the
 * playback package implement callback interfaces from here and forward each event to the core.
 * Only the play-state and error listeners have remove methods.
 */
package com.cyvolio.downloadprovider.vodnew.player.api;

import android.view.SurfaceView;
import android.view.TextureView;

import com.veltato.APlayerAndroid;
import com.cyvolio.downloadprovider.vodnew.player.PlaySource;

import java.io.FileDescriptor;

public interface VodPlayer {

    void setPlayStateListener(PlayStateListener listener);

    void setProgressListener(ProgressListener listener);

    void setBufferingListener(BufferingListener listener);

    void setFirstFrameListener(FirstFrameListener listener);

    void setErrorListener(ErrorListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setHwDecoderListener(HwDecoderListener listener);

    void setSeekCompleteListener(SeekCompleteListener listener);

    void setSubtitleListener(SubtitleListener listener);

    void rewind();

    long[] queryBufferedRanges(long[] dataSourcePos);

    void setMuted(boolean isMuted);

    /**
     * Both data-source setters return an int whose meaning the implementation defines.
     * setDataSourceFd takes an open FileDescriptor instead of a URI string.
     */
    int setDataSource(String uri);

    int setDataSourceFd(FileDescriptor fd);

    int setTextureView(TextureView textureView);

    int setSurfaceView(SurfaceView surfaceView);

    void start();

    void stop();

    void pause();

    void reset();

    void setLooping(boolean looping);

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    int getCachePosition();

    int getBufferPercent();

    int getBitrate();

    int getNetworkSpeed();

    int getVideoWidth();

    int getVideoHeight();

    int getTrackCount(int trackType);

    String getTrackName(int index);

    APlayerAndroid.Size adjustVideoSize(APlayerAndroid.Size measured);

    boolean isFormatSupported(String format);

    PlaySource openSource(long fileSize, int lapseTime, int flags);

    int getDroppedFrames();

    APlayerAndroid.StatisticsInfo getStatisticsInfo();

    int getVideoCodecType();

    int addExternalTrack(int trackType, String filePath);

    void removePlayStateListener(PlayStateListener listener);

    void removeErrorListener(ErrorListener listener);

    /**
     * Both methods have empty defaults, so an implementation overrides only the events it needs.
     */
    interface PlayStateListener {
        default void onPlayStateChanged(boolean playing) {
        }

        /** The result of an open: success when the source can be played. */
        default void onOpenComplete(boolean success) {
        }
    }

    /**
     * Values arrive as ints. BufferingAdapter logs them and forwards them unchanged, with no range
     * check.
     */
    interface BufferingListener {
        void onBuffer(int percent);
    }

    interface ProgressListener {
        void onProgress(int currentPosition);
    }

    interface ErrorListener {
        void onError(String msg);
    }

    interface FirstFrameListener {
        void onFirstFrame();
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    interface SubtitleListener {
        void onSubtitle(String subtitle);
    }

    interface HwDecoderListener {
        void onReCreateHwDecoder();
    }

    /**
     * Result codes of the player ("0x0" complete, "0x1" closed, "0x2" complete keeping the stream,
     * "0x80000001" open error, others a play error); they come in on the error channel.
     */
    interface OnPlayCompleteListener extends ErrorListener {
        void onPlayComplete(String ret);

        /**
         * Routing onError to onPlayComplete lets a listener registered through setErrorListener
         * receive every result code, including the success ones, in onPlayComplete. Overriding
         * onError again would break that routing.
         */
        @Override
        default void onError(String msg) {
            onPlayComplete(msg);
        }
    }
    /**
     * Each of these callbacks has a single method, so it can be supplied as a lambda.
     */
    interface OnBoolResultListener {
        void onBoolResult(boolean success);
    }
    interface OnOpenProgressListener {
        void onOpenProgress(int progress);
    }
    /**
     * SeekCompleteAdapter implements this interface and forwards each call to the core.
     */
    interface SeekCompleteListener {
        void onSeekComplete();
    }
}
