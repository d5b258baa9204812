package com.cyvolio.downloadprovider.download.player.views.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;
import com.cyvolio.downloadprovider.lite.R;

import java.util.Locale;

/**
 * Shows in the middle of the player what a gesture does: the seek position (with a frame when one
 * is cut), the volume or the brightness.
 */
public class PlayerGestureCenterPopView extends LinearLayout implements PlayerGestureView.GestureTipView {
    public ImageView thumbnailView;
    public TextView textView;
    public ProgressBar progressBar;
    private boolean positionEnabled = true;
    private boolean volumeEnabled = true;
    private boolean lightEnabled = true;
    private int maxVolume = 15;

    public PlayerGestureCenterPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnailView = (ImageView) findViewById(R.id.gesture_pop_thumbnail);
        textView = (TextView) findViewById(R.id.gesture_pop_text);
        progressBar = (ProgressBar) findViewById(R.id.gesture_pop_progress);
    }

    /** "mm:ss / mm:ss" of position and duration (ms). */
    public static String formatPosition(int position, int duration) {
        return formatTime(position) + " / " + formatTime(duration);
    }

    static String formatTime(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void showPosition(int position, int duration) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setText(formatPosition(position, duration));
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    @Override
    public boolean isPositionGestureEnabled() {
        return positionEnabled;
    }

    @Override
    public boolean isVolumeGestureEnabled() {
        return volumeEnabled;
    }

    @Override
    public boolean isLightGestureEnabled() {
        return lightEnabled;
    }

    @Override
    public void showVolume(int volume) {
        setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.GONE);
        textView.setText(getResources().getString(R.string.vod_gesture_volume,
                maxVolume > 0 ? volume * 100 / maxVolume : 0));
    }

    @Override
    public void setVolumeProgerss(int volume) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(maxVolume);
        progressBar.setProgress(volume);
    }

    @Override
    public void setLightProgress(int brightness) {
        setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.GONE);
        textView.setText(getResources().getString(R.string.vod_gesture_brightness, brightness * 100 / 255));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(255);
        progressBar.setProgress(brightness);
    }

    @Override
    public void hideTip() {
        setVisibility(View.GONE);
    }
}
