package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Full-screen preview of one picked file: the image, or the video with a play/pause button.
 */
public class MediaPickImagePreviewView extends FrameLayout {
    /** Playback of the previewed video. */
    public interface Player {
        boolean isPlaying();

        void setPlaying(boolean playing);
    }

    final ImageView imageView;
    final ImageView playButton;
    Player player;

    public MediaPickImagePreviewView(Context context) {
        super(context);
        inflate(context, R.layout.view_media_pick_preview, this);
        imageView = (ImageView) findViewById(R.id.iv_preview_image);
        playButton = (ImageView) findViewById(R.id.iv_preview_play);
        imageView.setOnClickListener(new PreviewImageClickListener(this));
    }

    void updateControls() {
        playButton.setVisibility(player == null ? GONE : VISIBLE);
        playButton.setSelected(player != null && player.isPlaying());
    }
}
