/*
 * Deletes the comment the long-press menu was opened for; AdapterActionCallback binds a new
 * instance each time the menu shows. It closes the menu and sends the delete request on a
 * background pool, using the API client kept on the comment manager. It then broadcasts action 2
 * at once, so CommentEventListener removes the row and lowers the count without waiting for the
 * request.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import android.view.View;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentUpdateDispatcher;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismApi;
import com.cyvolio.downloadprovider.homepage.newcinecism.DeleteCommentRunnable;

final class ShortCommentActionListener implements View.OnClickListener {
    final CinecismMovieDetailAdapter adapter;
    final ShortCommentBaseInfo info;

    ShortCommentActionListener(CinecismMovieDetailAdapter adapter, ShortCommentBaseInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        adapter.popupMenu.dismiss();
        CinecismCommentManager commentManager = adapter.dataHolder;
        int commentId = (int) info.id;
        int likeCount = info.likeCount;
        String movieId = adapter.movieId;
        // Created on first use and shared with the like path.
        if (commentManager.requester == null) {
            commentManager.requester = new CinecismApi();
        }
        CinecismApi api = commentManager.requester;
        ThreadPools.execute(new DeleteCommentRunnable(api, commentId));
        // The like count is passed along, but the action 2 handling never reads it.
        CinecismCommentUpdateDispatcher.getInstance().notifyCommentUpdated(2, commentId, likeCount, movieId, "");
    }
}
