/*
 * Comment button listener. When the detail info is available, it asks the loaded page, through a
 * JavaScript call, to move to its comment position, and logs a "comment" click.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

final class CommentButtonClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    CommentButtonClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isInfoUnavailable()) {
            // The web view may be null; the click is then still reported.
            if (this.activity.webView != null) {
                this.activity.webView.loadPage("javascript:window.comment_position()");
            }
            CinecismReporter.reportDetailClick(this.activity.cinecismId, this.activity.cinecismType, "comment");
        }
    }
}
