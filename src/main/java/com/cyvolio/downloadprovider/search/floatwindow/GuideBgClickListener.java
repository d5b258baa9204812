/*
 * Tapping the dimmed guide background makes the manager fade out and remove the guide.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.view.View;

final class GuideBgClickListener implements View.OnClickListener {
    final SearchFloatWindowManager outer;

    GuideBgClickListener(SearchFloatWindowManager outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        this.outer.hideGuide();
    }
}
