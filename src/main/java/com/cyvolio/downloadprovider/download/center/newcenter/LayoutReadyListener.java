/*
 * Waits for the fragment's content view to finish a layout pass. If the fragment asks for
 * post-layout work, it prepares the layout and then posts a PostLayoutTask to the view, which
 * loads the pages on a later turn of the view's message queue.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DLCenterActivityFragment fragment;

    LayoutReadyListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Removes itself first, so later layout passes do not prepare the layout or load the pages
        // again.
        fragment.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.shouldPostLayout) {
            DLCenterActivityFragment.prepareLayout(fragment);
            fragment.contentView.post(new PostLayoutTask(this));
        }
    }
}
