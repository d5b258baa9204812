/*
 * Mirrors the description field into the view model: after every edit, the whole current text
 * replaces the view model's content string.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.text.Editable;
import android.text.TextWatcher;

final class DescriptionTextWatcher implements TextWatcher {
    final AlbumPublishActivity activity;

    DescriptionTextWatcher(AlbumPublishActivity albumPublishActivity) {
        this.activity = albumPublishActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // This is a plain field assignment, so nothing is notified and readers get the text only
        // when they read content.
        this.activity.viewModel.content = s.toString();
    }
}
