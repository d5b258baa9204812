/*
 * Hides the clipboard bar when its close control is tapped, after reporting a "close" click with
 * the text the bar last showed.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.view.View;

import com.cyvolio.downloadprovider.search.util.SearchReporter;

final class CloseClickListener implements View.OnClickListener {
    final ClipboardBar owner;

    CloseClickListener(ClipboardBar clipboardBar) {
        owner = clipboardBar;
    }

    @Override
    public final void onClick(View v) {
        SearchReporter.reportClipboardClick(owner.copiedText, "close");
        // 8 is View.GONE, so the hidden bar also gives up its layout space.
        owner.rootView.setVisibility(8);
    }
}
