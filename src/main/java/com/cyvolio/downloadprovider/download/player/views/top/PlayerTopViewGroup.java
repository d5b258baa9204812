package com.cyvolio.downloadprovider.download.player.views.top;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The player's top bar: back, and the battery shown in full screen.
 */
public class PlayerTopViewGroup extends PlayerViewGroupBase {
    private View powerTimeView;
    private TextView batteryView;
    public int batteryLevel = -1;
    public boolean charging;

    public PlayerTopViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerTopViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        powerTimeView = findViewById(R.id.player_power_time_layout);
        batteryView = (TextView) findViewById(R.id.player_battery_text);
        View back = findViewById(R.id.player_top_back);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });
        }
    }

    /** Back goes to the player view's listener, else leaves the page. */
    void onBackClick(View v) {
        DownloadVodPlayerView root = getPlayerRootView();
        if (root != null && root.getPlayerViewListener() != null) {
            root.getPlayerViewListener().onBackClick(v);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    /** level in percent; charging shows a mark after it. */
    public void setBatteryState(int level, boolean charging) {
        this.batteryLevel = level;
        this.charging = charging;
        if (batteryView != null) {
            batteryView.setText(getResources().getString(charging ? R.string.vod_player_battery_charging
                    : R.string.vod_player_battery, level));
        }
    }

    public void setPowerTimeViewVisible(boolean visible) {
        if (powerTimeView != null) {
            powerTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
