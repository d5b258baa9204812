/*
 * Animation listener with all three callbacks left empty, so attaching it to an animation adds no
 * behaviour at start, end or repeat.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
    final PlayRecordActivity activity;

    EmptyAnimationListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
