/*
 * Mirrors the search field's focus into the activity's searchFocused flag, which
 * HotTopicClickListener reads to decide whether to toggle the soft keyboard before selecting a hot
 * topic.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final VodPlayerTopicSelectActivity activity;

    SearchFocusChangeListener(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.searchFocused = true;
        } else {
            this.activity.searchFocused = false;
        }
    }
}
