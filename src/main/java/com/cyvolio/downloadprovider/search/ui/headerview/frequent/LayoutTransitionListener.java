/*
 * Restores the frequent-words flow layout to wrap-content height after a removal animation
 * finishes.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class LayoutTransitionListener implements LayoutTransition.TransitionListener {
    final SearchFrequentFlowLayout flowLayout;

    LayoutTransitionListener(SearchFrequentFlowLayout layout) {
        this.flowLayout = layout;
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // Type 1 is LayoutTransition.CHANGE_DISAPPEARING; after it, the height SearchFrequentView
        // pinned for delete-all is released back to -2 (wrap content), and a new layout is
        // requested.
        if (transitionType == 1) {
            this.flowLayout.getLayoutParams().height = -2;
            this.flowLayout.requestLayout();
        }
    }
}
