/*
 * Holds the header's slide state and runs the 200 ms translationY animation that hides or shows
 * the header. HomeTouchListener records touch positions here and reads the flags, and
 * HomeMoveBroadcastReceiver calls slide and sets hidden.
 */
package com.cyvolio.downloadprovider.homepage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * 首页头部随滑动上移或下移的动画
 */
public final class HomeHeaderAnimator {
    Activity activity;
    boolean animating = false;//是否正显示动画
    boolean enabled;
    boolean hidden = false;
    float downX = 0.0f;
    float downY = 0.0f;
    int slideDistance;
    private Animator animator;
    View target;

    private void cancelAnimation() {
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    final void slide(boolean isDown) {
        // A running slide is stopped first so that two animators don't drive translationY at the
        // same time.
        cancelAnimation();
        if (isDown) {
            this.animator = ObjectAnimator.ofFloat(this.target, "translationY", new float[]{0.0f});
        } else {
            // Moving up shifts the view by the negated slide distance; for example, slideDistance
            // 120 gives translationY -120.
            this.animator = ObjectAnimator.ofFloat(this.target, "translationY", new float[]{(float) (-this.slideDistance)});
        }
        this.animator.addListener(new HeaderSlideAnimatorListener(this, isDown));
        this.animator.setDuration(200);
        this.animator.start();
    }
}
