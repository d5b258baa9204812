/*
 * Handles a click by doing nothing; setting it on a view makes that view take clicks without any
 * effect.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

final class CircleDetailNoopClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailNoopClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
