/*
 * Forwards focus changes of the search bar's field: the bar first updates its own focus state,
 * then any outside listener stored on the bar is called with the same arguments.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.view.View;

final class SearchBarFocusListener implements View.OnFocusChangeListener {
    final VodTopicSearchBar bar;

    SearchBarFocusListener(VodTopicSearchBar vodTopicSearchBar) {
        this.bar = vodTopicSearchBar;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.bar.setFocusState(hasFocus);
        if (this.bar.onFocusChangeListener != null) {
            this.bar.onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
