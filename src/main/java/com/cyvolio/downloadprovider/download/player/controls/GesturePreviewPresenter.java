/*
 * Shows the target time, and during VOD playback a thumbnail frame, while the user drags a seek
 * gesture. onPreviewPosition stores previewTime and hands PreviewFrameRunnable to ThreadPools; it
 * calls cutFrame off the calling thread, which leaves the bitmap and box size in fields, then
 * postPreview queues PreviewShowRunnable on the gesture view to apply them. updatePreviewState
 * decides whether frames are cut at all. The preview fields are shared between the worker and the
 * view's thread.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.graphics.Bitmap;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.player.PlayerCallback;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;
import com.cyvolio.downloadprovider.download.player.views.center.PlayerCenterViewGroup;
import com.cyvolio.downloadprovider.download.player.views.center.PlayerGestureCenterPopView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.vodnew.player.PlaySource;

public class GesturePreviewPresenter extends BasePlayerPanel implements PlayerCallback {
    private static final String TAG = "al";
    /**
     * Both box sizes are read once, when the class loads, from the application resources.
     */
    static final int THUMBNAIL_WIDTH = BrothersApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.vod_play_center_thumbnail_width);
    static final int THUMBNAIL_HEIGHT = BrothersApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.vod_play_center_thumbnail_height);
    /**
     * Null when the layout has no gesture view; then no callbacks are registered and postPreview
     * does nothing.
     */
    PlayerGestureView gestureView;
    private Runnable cutFrameRunnable = new PreviewFrameRunnable(this);
    Runnable showPreviewRunnable = new PreviewShowRunnable(this);
    /**
     * Written by onPreviewPosition and read later by the worker, so a cut uses the newest position
     * at the time it runs.
     */
    int previewTime;
    /**
     * previewWidth, previewHeight and previewBitmap are written by the worker in cutFrame and read
     * by PreviewShowRunnable.
     */
    int previewWidth;
    int previewHeight;
    Bitmap previewBitmap;
    /**
     * Set only in updatePreviewState; gates frame cutting in onPreviewPosition.
     */
    private boolean previewEnabled;

    public GesturePreviewPresenter(PlayerContext playerContext, DownloadVodPlayerView downloadVodPlayerView) {
        super(playerContext, downloadVodPlayerView);
        this.gestureView = (PlayerGestureView) this.playerView.findViewById(R.id.player_gesture_view);
        if (this.gestureView != null) {
            this.gestureView.setPreViewCallback(this);
        }
    }

    /**
     * Cuts a frame at the given position and sizes the thumbnail box to the frame's aspect ratio.
     */
    static Bitmap cutFrame(GesturePreviewPresenter presenter, long position, int width, int height) {
        // Null is returned when there is no playback info, no play source or no frame.
        PlaybackInfo playbackInfo = presenter.getPlaybackInfo();
        if (playbackInfo != null) {
            PlaySource cutFrame;
            if (playbackInfo.playSource != null) {
                cutFrame = playbackInfo.playSource.cutFrame(position, width, height);
            } else {
                cutFrame = null;
            }
            if (cutFrame != null && cutFrame.frame != null) {
                int frameWidth = cutFrame.width;
                int frameHeight = cutFrame.height;
                Bitmap bitmap = cutFrame.frame;
                new StringBuilder("cutFrame--result=").append(bitmap.getByteCount());
                int thumbnailWidth = THUMBNAIL_WIDTH;
                // Starts from the full box, then shrinks at most one side to fit the frame's
                // shape.
                presenter.previewWidth = thumbnailWidth;
                int thumbnailHeight = THUMBNAIL_HEIGHT;
                presenter.previewHeight = thumbnailHeight;
                if (frameWidth > 0 && frameHeight > 0) {
                    // Example with a 160x90 box (ratio 1): a 360x720 frame (ratio 0) gives width
                    // 90*360/720 = 45; a 1920x400 frame (ratio 4) gives height 160*400/1920 = 33.
                    int thumbnailRatio = thumbnailWidth / thumbnailHeight;
                    int frameRatio = frameWidth / frameHeight;
                    if (thumbnailRatio > frameRatio) {
                        presenter.previewWidth = thumbnailHeight * frameWidth / frameHeight;
                    } else if (thumbnailWidth / thumbnailHeight < frameRatio) {
                        presenter.previewHeight = thumbnailWidth * frameHeight / frameWidth;
                    }
                }
                return bitmap;
            }
            new StringBuilder("cutFrame--result=").append((Object) null);
        }
        return null;
    }

    static void postPreview(GesturePreviewPresenter presenter) {
        PlayerGestureView gestureView = presenter.gestureView;
        if (gestureView != null) {
            // Removing before posting leaves at most one pending show, so fast drags do not queue
            // stale updates.
            gestureView.removeCallbacks(presenter.showPreviewRunnable);
            presenter.gestureView.post(presenter.showPreviewRunnable);
        }
    }

    @Override
    public final void onPreviewPosition(int previewTime, int playFrom) {
        if (this.previewEnabled) {
            this.previewTime = previewTime;
            // The same runnable is submitted on every call; the text below updates at once while
            // the thumbnail follows when the cut finishes.
            ThreadPools.execute(this.cutFrameRunnable);
            PlayerCenterViewGroup playerCenterViewGroup = this.playerView.getPlayerCenterViewGroup();
            if (playerCenterViewGroup.popView != null) {
                playerCenterViewGroup.popView.showPosition(previewTime, playFrom);
            }
            return;
        }
        PlayerCenterViewGroup playerCenterViewGroup = this.playerView.getPlayerCenterViewGroup();
        if (playerCenterViewGroup.popView != null) {
            PlayerGestureCenterPopView popView = playerCenterViewGroup.popView;
            // Without frame previews the thumbnail stays hidden
            if (popView.thumbnailView.getVisibility() != 4) {
                // 4 is View.INVISIBLE, which hides the thumbnail but keeps its space in the
                // layout.
                popView.thumbnailView.setVisibility(4);
            }
            popView.showPosition(previewTime, playFrom);
        }
    }

    @Override
    public final void updatePreviewState() {
        // Frames are cut only in VOD mode with a playable, playback info and VOD playback all
        // present.
        this.previewEnabled = isVodMode() && getPlayable() != null && getPlaybackInfo() != null && getPlaybackInfo().isVodPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bitmap previewBitmap = this.previewBitmap;
        if (previewBitmap != null) {
            // Frees the last preview bitmap's pixels; it must not be drawn after this.
            previewBitmap.recycle();
        }
    }
}
