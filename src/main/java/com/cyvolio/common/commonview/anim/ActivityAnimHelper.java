package com.cyvolio.common.commonview.anim;

import android.app.Activity;

import com.cyvolio.common.R;

/**
 * Transition animations for activities that open over the current screen.
 */
public final class ActivityAnimHelper {

    private ActivityAnimHelper() {
    }

    /**
     * Call right after startActivity: the new screen slides in from the right while the current
     * one stays where it is.
     */
    public static void playEnterAnim(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_hold);
    }
}
