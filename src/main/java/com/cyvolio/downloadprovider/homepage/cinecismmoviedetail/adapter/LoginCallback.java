/*
 * Finishes the comment-dialog path that AdapterActionCallback starts for a logged-out user,
 * reaching the adapter through that callback.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.ShortCommentDialog;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginCallback extends LoginResultCallback {
    final AdapterActionCallback callback;

    LoginCallback(AdapterActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, int from, Object obj) {
        // The dialog opens only after a successful login, with the same steps as the logged-in
        // path.
        if (!success) {
            return;
        }
        CinecismMovieDetailAdapter adapter = callback.adapter;
        // Shares the adapter's dialog with the logged-in path, so both use one instance and
        // neither shows it twice.
        if (adapter.shareDialog == null) {
            adapter.shareDialog = new ShortCommentDialog(adapter.context, adapter.viewModel);
        }
        adapter.shareDialog.setComment("film_detailpage_comment");
        if (!adapter.shareDialog.isShowing()) {
            adapter.shareDialog.show();
        }
        // Reported with the same source and "new" label as the logged-in path, so both paths count
        // alike.
        CinecismStatReporter.reportCommentFloatShow("film_detailpage_comment", adapter.movieId, "new");
    }
}
