/*
 * Watches the topic search field: edits that add a '#' are rolled back to lastText, query changes
 * start a search one second after the last edit, and an empty field shows the hot topics instead
 * of the results.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvolio.common.widget.XLToast;

final class SearchTextWatcher implements TextWatcher {
    final VodPlayerTopicSelectActivity activity;
    /**
     * True only until the first beforeTextChanged, which seeds lastText with the field's initial
     * text; after that, afterTextChanged keeps lastText current.
     */
    private boolean needSnapshot;
    private Runnable delayedSearchTask = new DelayedSearchRunnable(this);
    private String lastText = "";

    SearchTextWatcher(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
        this.needSnapshot = true;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.needSnapshot) {
            this.needSnapshot = false;
            this.lastText = this.activity.searchEdit.getText().toString();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = this.activity.searchEdit.getText().toString().trim();
        // '#' is not allowed: restore the previous text
        if (text.contains("#")) {
            this.activity.searchEdit.setText(this.lastText);
            int startSelection = text.indexOf("#");
            // The cursor goes to the index of the first '#' if that index lies within the restored
            // text, otherwise to its end; for example, lastText "abc" and new text "ab#c" put the
            // cursor at 2.
            if (startSelection <= this.lastText.length() && startSelection != -1) {
                this.activity.searchEdit.setSelection(startSelection);
            } else {
                this.activity.searchEdit.setSelection(this.lastText.length());
            }
            XLToast.showToastWithMaxLines("不可输入#", 1);
        }
        this.lastText = this.activity.searchEdit.getText().toString();
        // A search is scheduled only when the query is empty or has changed; removing the pending
        // task first means only the last edit within one second runs a search.
        if (TextUtils.isEmpty(this.activity.currentQuery) || !this.activity.currentQuery.equals(this.lastText)) {
            this.activity.currentQuery = this.lastText;
            this.activity.handler.removeCallbacks(this.delayedSearchTask);
            this.activity.handler.postDelayed(this.delayedSearchTask, 1000L);
        }
        if (TextUtils.isEmpty(this.lastText)) {
            this.activity.hotTopicLayout.setVisibility(0);
            this.activity.searchResultLayout.setVisibility(8);
            return;
        }
        this.activity.hotTopicLayout.setVisibility(8);
        this.activity.searchResultLayout.setVisibility(0);
    }
}
