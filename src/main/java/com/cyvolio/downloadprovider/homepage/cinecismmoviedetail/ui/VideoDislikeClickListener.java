/*
 * Sets the current video info's recommendType to 0 and reposts the same object through the view
 * model's LiveData so observers are notified. Nothing happens when no value is set.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;

final class VideoDislikeClickListener implements View.OnClickListener {
    final ShortCommentDialog dialog;

    VideoDislikeClickListener(ShortCommentDialog shortCommentDialog) {
        this.dialog = shortCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CinecismVideoInfo value = this.dialog.viewModel.videoInfoData.getValue();
        if (value != null) {
            // The object is changed in place, so code holding it sees 0 before the post is
            // delivered.
            value.recommendType = 0;
            this.dialog.viewModel.videoInfoData.postValue(value);
        }
    }
}
