package com.cyvolio.downloadprovider.download.player.views.center;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The middle of the player: the pop view that shows what a gesture does (seek position with a
 * frame, volume, brightness).
 */
public class PlayerCenterViewGroup extends PlayerViewGroupBase {
    public PlayerGestureCenterPopView popView;

    public PlayerCenterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCenterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        popView = (PlayerGestureCenterPopView) findViewById(R.id.player_gesture_center_pop_view);
    }
}
