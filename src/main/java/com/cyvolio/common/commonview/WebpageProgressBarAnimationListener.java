/*
 * Hides and resets a webpage progress bar when its animation ends; start and repeat events are
 * ignored.
 */
package com.cyvolio.common.commonview;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener, An animation listener that receives notifications
 * from an animation.
 */
final class WebpageProgressBarAnimationListener implements Animation.AnimationListener {
	final WebpageProgressBar progressBar;

	WebpageProgressBarAnimationListener(WebpageProgressBar owner) {
		progressBar = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The bar is set to GONE before reset, so the reset state is not drawn while visible.
		progressBar.setVisibility(android.view.View.GONE);
		progressBar.reset();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
