/*
 * Controls a tip popup found under the root view by its id. Tapping the anchor shows it, and
 * tapping the tip, a 5 second timer or hiding the anchor hides it. The listeners and the timer
 * task share this object's fields.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

public final class TipPopupController implements VisibilityTarget {
    View anchorView;
    Runnable hideTipTask = new HideTipTask(this);
    int[] rootLocation = new int[2];
    int[] anchorLocation = new int[2];
    View rootView;
    View tipView;

    public TipPopupController(View view, View view2) {
        this.rootView = view;
        this.anchorView = view2;
        this.tipView = this.rootView.findViewById(R.id.task_card_snapshot_tip_popup);
        if (this.anchorView != null) {
            this.anchorView.setOnClickListener(new ShowTipClickListener(this));
        }
        if (this.tipView != null) {
            // Visibility 8 is View.GONE, so the tip starts out of the layout.
            this.tipView.setVisibility(8);
            this.tipView.setOnClickListener(new HideTipClickListener(this));
        }
    }

    public final void hideTip() {
        if (this.tipView != null) {
            this.tipView.removeCallbacks(this.hideTipTask);
            this.tipView.setVisibility(8);
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        if (this.anchorView != null) {
            this.anchorView.setVisibility(visibility);
        }
        // Any value other than 0 (View.VISIBLE) also hides the tip, so it never stays on screen
        // over a hidden anchor.
        if (visibility != 0) {
            hideTip();
        }
    }
}
