/*
 * Runs the last stage of TipBubbleWindow's animation from the circle animator: on start the bubble
 * body turns invisible (4) and the circle visible (0), and on end the shared bubble is dismissed.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.animation.Animator;

final class BubbleAnimatorListener implements Animator.AnimatorListener {
    final TipBubbleWindow bubbleWindow;

    BubbleAnimatorListener(TipBubbleWindow bubbleWindow) {
        this.bubbleWindow = bubbleWindow;
    }

    public final void onAnimationStart(Animator animation) {
        this.bubbleWindow.contentLayout.setVisibility(4);
        this.bubbleWindow.bubbleCircle.setVisibility(0);
    }

    public final void onAnimationEnd(Animator animation) {
        // Passing true keeps the dismiss listener, so whoever showed the bubble still learns it
        // closed.
        TipBubbleWindow.dismissBubble(true);
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }
}
