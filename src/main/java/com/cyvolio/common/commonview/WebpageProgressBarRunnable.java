/*
 * Moves a webpage progress bar toward targetProgress, reposting itself every 16 ms while the bar
 * is shown, and finishes the bar once the target is reached.
 */
package com.cyvolio.common.commonview;

final class WebpageProgressBarRunnable implements Runnable {
	final WebpageProgressBar progressBar;

	WebpageProgressBarRunnable(WebpageProgressBar owner) {
		progressBar = owner;
	}

	@Override
	public final void run() {
		int maxProgress = progressBar.targetProgress;
		int currentProgress = progressBar.currentProgress;

		if (currentProgress < maxProgress) {
			int step = 0;
			// FINISHING jumps 200 per tick; otherwise step = 60 / (max / remaining), so with max
			// 1000 the step is 30 at 500 and 6 at 900, and at 16 or less remaining it is 0 and
			// progress holds.
			if (progressBar.state == WebpageProgressBar.State.FINISHING) {
				step = 200;
			} else {
				// the step gets smaller as the progress approaches maxProgress
				step = 60
						/ (maxProgress / (maxProgress - currentProgress));
			}

			if (step > 0) {
				progressBar.setProgress(currentProgress + step);
			}
			// When the bar is not shown, nothing is reposted and the chain stops here.
			if (progressBar.isShown()) {
				progressBar.handler.postDelayed(this, 16L);
			}
		} else {
			progressBar.finishProgress();
		}
	}
}
