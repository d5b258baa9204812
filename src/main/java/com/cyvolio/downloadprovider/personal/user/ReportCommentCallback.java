/*
 * Callback for a comment report sent through CommentApi. It routes success to onReportSuccess and
 * any error to the static onReportFailed, each receiving the loading dialog this callback was
 * built with.
 */
package com.cyvolio.downloadprovider.personal.user;

import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;
import com.cyvolio.downloadprovider.comment.CommentApi;

final class ReportCommentCallback implements CommentApi.CommentApiCallback {
	final ReportActivity activity;
	final UnifiedLoadingDialog dialog;

	ReportCommentCallback(final ReportActivity activity,
			final UnifiedLoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess(Object object) {
		activity.onReportSuccess(dialog);
	}

	@Override
	public final void onError(CommentApi.CommentRequest commentRequest) {
		ReportActivity.onReportFailed(dialog);
	}
}
