/*
 * Keeps the top entry's static icon and its Lottie view from showing together. Start hides the
 * icon and shows the animation; end and cancel both restore the icon and remove the animation, so
 * a cancelled play leaves the row as a finished one would.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.animation.Animator;
import android.view.View;

final class EntryAnimationListener implements Animator.AnimatorListener {
    final CenterTopEntryViewHolder owner;

    EntryAnimationListener(CenterTopEntryViewHolder centerTopEntryViewHolder) {
        this.owner = centerTopEntryViewHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.animationView.setVisibility(View.GONE);
        this.owner.downloadIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.downloadIcon.setVisibility(View.INVISIBLE);
        this.owner.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.owner.animationView.setVisibility(View.GONE);
        this.owner.downloadIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
