package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The commented-content part of a comment row: the comment text, or an error text when the
 * content was removed (state 1 normal, 2 error).
 */
final class AlbumStatReporter {
    TextView contentText;
    TextView errorText;

    final void initView(View root) {
        this.contentText = (TextView) root.findViewById(R.id.tv_comment_content);
        this.errorText = (TextView) root.findViewById(R.id.tv_comment_error);
    }

    final void setState(int state) {
        boolean error = state == 2;
        this.contentText.setVisibility(error ? View.GONE : View.VISIBLE);
        this.errorText.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
