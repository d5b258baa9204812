/*
 * Expands a collapsed description on click: the text is allowed unlimited lines, the two expand
 * controls are hidden, and a "viewmore" banner click is reported.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;

final class ExpandClickListener implements View.OnClickListener {
    final CinecismDescViewHolder holder;

    ExpandClickListener(CinecismDescViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.descTextView.setMaxLines(Integer.MAX_VALUE);
        // 8 is View.GONE, so neither the expand label nor its cover keeps any space.
        this.holder.expandedDescTextView.setVisibility(8);
        this.holder.expandedCoverView.setVisibility(8);
        // The expanded flag is stored on the bound item's data as Boolean true, not only on the
        // views.
        this.holder.data.extra = Boolean.valueOf(true);
        CinecismStatReporter.reportBannerClick("viewmore");
    }
}
