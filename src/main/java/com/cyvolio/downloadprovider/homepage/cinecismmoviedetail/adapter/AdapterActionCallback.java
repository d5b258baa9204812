/*
 * Handles the taps that comment rows report to the movie detail adapter, and the long-press menu
 * for a comment. Action 2 sends a like request on a background pool and at once broadcasts the
 * like through the update dispatcher, which CommentEventListener turns into a row update. Action 1
 * opens the short comment dialog, going through login first when the user is logged out. The menu
 * is one CommentDialog2 kept on the adapter and reused, with its copy and delete listeners
 * replaced for each comment it is shown for.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentUpdateDispatcher;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.ShortCommentDialog;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.homepage.newcinecism.FavoriteCommentRunnable;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog2;

/**
 * Holds the adapter, whose menu, dialog and comment manager fields it creates lazily and stores
 * back on it.
 */
final class AdapterActionCallback implements CinecismMovieDetailAdapter.ItemActionCallback {
    final CinecismMovieDetailAdapter adapter;

    AdapterActionCallback(CinecismMovieDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemAction(int actionId, Object extra) {
        switch (actionId) {

            // Like: needs a CinecismCommentData that has comment info; any other extra returns
            // without effect.
            case 2:
                if (extra instanceof CinecismCommentData) {
                    CinecismCommentData data = (CinecismCommentData) extra;
                    if (data.commentInfo != null) {
                        ShortCommentBaseInfo comment = data.commentInfo;
                        CinecismCommentManager commentManager = adapter.dataHolder;
                        int mediaId = (int) comment.movieId;
                        int commentId = (int) comment.id;
                        int likeCount = comment.likeCount;
                        String movieId = adapter.movieId;
                        // The API client is created on first use and kept on the comment manager,
                        // so later like and delete requests reuse it.
                        if (commentManager.requester == null) {
                            commentManager.requester = new CinecismApi();
                        }
                        CinecismApi api = commentManager.requester;
                        ThreadPools.execute(new FavoriteCommentRunnable(api, commentId, mediaId));
                        // Dispatched without waiting for the request, with the count from before
                        // the like; the receiving listener adds one, so a count of 10 shows as 11.
                        CinecismCommentUpdateDispatcher.getInstance().notifyCommentUpdated(1, commentId, likeCount, movieId, "");
                        return;
                    }
                    return;
                }
                return;
            // Opening the comment dialog: a logged-out user is sent to login, and LoginCallback
            // repeats these steps once login succeeds.
            case 1:
                if (LoginHelper.isLoggedIn()) {
                    if (adapter.shareDialog == null) {
                        adapter.shareDialog = new ShortCommentDialog(adapter.context, adapter.viewModel);
                    }
                    adapter.shareDialog.setComment("film_detailpage_comment");
                    // The dialog is kept on the adapter, and this check keeps it from being shown
                    // a second time.
                    if (!adapter.shareDialog.isShowing()) {
                        adapter.shareDialog.show();
                    }
                    CinecismStatReporter.reportCommentFloatShow("film_detailpage_comment", adapter.movieId, "new");
                    return;
                }
                LoginHelper.getInstance().startLogin(adapter.context, new LoginCallback(this), LoginFrom.CINECISM_MOVIE_DETAIL_RECOMMEND, null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onShowMenu(Object extra) {
        if (extra instanceof CinecismCommentData) {
            CinecismCommentData data = (CinecismCommentData) extra;
            if (data.commentInfo != null) {
                final ShortCommentBaseInfo comment = data.commentInfo;
                if (adapter.popupMenu == null) {
                    adapter.popupMenu = new CommentDialog2(adapter.context);
                    adapter.popupMenu.menuActionListener = new PopupMenuActionListener(adapter);
                }
                // the menu is reused, so its listeners are bound to the comment shown now
                adapter.popupMenu.setCopyClickListener(new CopyClickListener(adapter, comment));
                adapter.popupMenu.deleteClickListener = new ShortCommentActionListener(adapter, comment);
                // 0 shows and 8 hides, as in Android view visibility, so delete appears only when
                // the signed-in user wrote the comment.
                if (LoginHelper.getUserId() == comment.userId) {
                    adapter.popupMenu.setDeleteVisibility(0);
                } else {
                    adapter.popupMenu.setDeleteVisibility(8);
                }
                // The other option is hidden every time the menu opens.
                adapter.popupMenu.setOptionVisibility(8);
                if (!adapter.popupMenu.isShowing()) {
                    adapter.popupMenu.show();
                }
            }
        }
    }
}
