/*
 * Holds the views and state of the bar that offers copied clipboard text; CopyClickListener reads
 * its fields and clears its download flag, and hide collapses the bar.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BrothersApplication;

final class ClipboardBar {

    View rootView;
    TextView textView;
    TextView actionView;
    SearchOperateActivity activity;

    String copiedText = "";
    boolean isDownloadTask = false;

    /**
     * 口令
     */
    boolean isPasswordComment = false;

    final void hide() {
        rootView.setVisibility(View.GONE);
    }

    final void saveCopiedText(String copiedText) {
        this.copiedText = copiedText;
        // Besides setting the field, this stores the text in private preferences under a fixed key
        // so it outlives this instance; apply writes it asynchronously.
        BrothersApplication.getInstance().getSharedPreferences("shared_save_text_from_clip_board", Context.MODE_PRIVATE).edit().putString("last_copy_text", copiedText).apply();
    }
}
