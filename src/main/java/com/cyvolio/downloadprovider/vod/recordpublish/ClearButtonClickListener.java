/*
 * Clears the search bar when its clear button is clicked by setting the bar's edit text to an
 * empty string.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
    final VodTopicSearchBar bar;

    ClearButtonClickListener(VodTopicSearchBar vodTopicSearchBar) {
        this.bar = vodTopicSearchBar;
    }

    @Override
    public final void onClick(View v) {
        this.bar.editText.setText("");
    }
}
