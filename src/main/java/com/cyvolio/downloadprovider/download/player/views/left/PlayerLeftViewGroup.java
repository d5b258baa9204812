package com.cyvolio.downloadprovider.download.player.views.left;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;

/**
 * The player's left column (shown in full screen), hidden while the screen is locked.
 */
public class PlayerLeftViewGroup extends PlayerViewGroupBase {
    public PlayerLeftViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerLeftViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** byAnim is taken for the other columns' form; the column goes at once. */
    public void hide(boolean byAnim) {
        clearAnimation();
        setVisibility(View.GONE);
    }
}
