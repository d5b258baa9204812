/*
 * Handles the keyboard's Done action in the topic search field: non-blank input hides the
 * keyboard, is saved as a search word and is selected as the topic, while blank input is ignored.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final VodPlayerTopicSelectActivity activity;

    SearchEditorActionListener(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 == EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            String input = v.getText().toString().trim();
            if (!TextUtils.isEmpty(input.trim())) {
                this.activity.hideSoftInput();
                VodPlayerTopicSelectActivity.saveSearchWord(input.trim());
                VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity = this.activity;
                // selectTopic gets the field's untrimmed text, while the saved search word is
                // trimmed.
                vodPlayerTopicSelectActivity.selectTopic(vodPlayerTopicSelectActivity.searchEdit.getText().toString(), 0);
            }
            // Returning true consumes Done even for blank input, so the default editor action does
            // not run; other action ids return false and are left to the framework.
            return true;
        }
        return false;
    }
}
