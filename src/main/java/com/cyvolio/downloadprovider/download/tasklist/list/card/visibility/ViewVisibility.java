/*
 * Puts a view that may be null behind VisibilityTarget. It forwards visibility changes and reports
 * 8 (View.GONE) when there is no view.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

import android.view.View;

public final class ViewVisibility implements VisibilityTarget {
    private View view;

    public interface DismissCallback {
        void onDismiss();
    }

    public ViewVisibility(View view) {
        this.view = view;
    }

    @Override
    public final void setVisibility(int visibility) {
        if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }

    public final int getVisibility() {
        // A null view reads as GONE, matching the no-op in setVisibility.
        int visibility = 8;
        if (this.view != null) {
            visibility = this.view.getVisibility();
        }
        return visibility;
    }
}
