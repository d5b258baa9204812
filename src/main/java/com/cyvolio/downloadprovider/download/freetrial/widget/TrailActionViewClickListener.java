package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.view.View;

/**
 * A click anywhere on the action view (icon included) acts as a click on its button.
 */
final class TrailActionViewClickListener implements View.OnClickListener {
    final NormalTrailActionView view;

    TrailActionViewClickListener(NormalTrailActionView normalTrailActionView) {
        this.view = normalTrailActionView;
    }

    @Override
    public final void onClick(View v) {
        this.view.actionButton.performClick();
    }
}
