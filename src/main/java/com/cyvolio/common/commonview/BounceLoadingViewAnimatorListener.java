/*
 * Steps a bounce loading view through its bitmap frames as its animator runs. Start selects the
 * first bitmap, and each repeat moves to the next one, wrapping after the last, so the view's
 * bitmapIndex and currentBitmap change once per animation cycle.
 */
package com.cyvolio.common.commonview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;

final class BounceLoadingViewAnimatorListener extends AnimatorListenerAdapter {
	final BounceLoadingView bounceView;

	BounceLoadingViewAnimatorListener(BounceLoadingView owner) {
		super();
		bounceView = owner;
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		new StringBuilder("onAnimationRepeat--").append(
				bounceView.getContext());
		if (bounceView.bitmaps != null && bounceView.bitmaps.size() > 0) {
			bounceView.bitmapIndex += 1;
			// Wraps around; with three bitmaps, index 2 becomes 3, which resets to 0.
			if (bounceView.bitmapIndex >= bounceView.bitmaps.size()) {
				bounceView.bitmapIndex = 0;
			}
			bounceView.currentBitmap = (Bitmap) bounceView.bitmaps.get(bounceView.bitmapIndex);
		}
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// Start reads bitmaps without a null or size check, so the list must hold at least one
		// bitmap before the animation begins.
		bounceView.bitmapIndex = 0;
		bounceView.currentBitmap = (Bitmap) bounceView.bitmaps.get(bounceView.bitmapIndex);
		new StringBuilder("onAnimationStart--").append(
				bounceView.getContext());
	}
}
