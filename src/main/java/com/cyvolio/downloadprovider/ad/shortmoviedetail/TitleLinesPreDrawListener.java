/*
 * Pre-draw hook that, once per bind, reads the title's full line count, clamps the title to two
 * lines, and shows the expand toggle only when text was cut.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.ViewTreeObserver;

final class TitleLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShortMovieDetailAdViewHolder viewHolder;

    TitleLinesPreDrawListener(ShortMovieDetailAdViewHolder shortMovieDetailAdViewHolder) {
        this.viewHolder = shortMovieDetailAdViewHolder;
    }

    @Override
    public final boolean onPreDraw() {
        if (!this.viewHolder.titleMeasured) {
            int lineCount = this.viewHolder.title.getLineCount();
            this.viewHolder.title.setMaxLines(2);
            this.viewHolder.titleMeasured = true;
            // A five-line title shows the toggle; two lines or fewer hide it (8 is View.GONE).
            if (lineCount <= 2) {
                this.viewHolder.toggleButton.setVisibility(8);
            } else {
                this.viewHolder.toggleButton.setVisibility(0);
            }
        }
        // Returning true never cancels the pending draw.
        return true;
    }
}
