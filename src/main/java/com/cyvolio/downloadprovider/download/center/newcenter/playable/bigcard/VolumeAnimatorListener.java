/*
 * Attached by the card's onClick each time the sound is turned on. End and cancel both restore the
 * same state, so an animation stopped early does not leave the mute button hidden.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the volume animation and shows the mute button again once the animation is over
final class VolumeAnimatorListener extends AnimatorListenerAdapter {
    final DLBigCardPlayerContainerView container;

    VolumeAnimatorListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // 8 is GONE, so the animation view stops taking space, and the mute button takes its place
        // again.
        this.container.volumeView.setVisibility(8);
        this.container.muteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.container.volumeView.setVisibility(8);
        this.container.muteButton.setVisibility(View.VISIBLE);
    }
}
