/*
 * Appends each page of short comments posted to the comment page's view model into its list, then
 * updates the page counter, the load-more state and the error view.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;

import java.util.List;

final class CinecismLatestCommentObserver implements Observer<List<CommentInfo2>> {
    final CinecismCommentActivity activity;

    CinecismLatestCommentObserver(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable List<CommentInfo2> shortComments) {
        // Twenty or more items count as a full page: 25 items enables load-more and bumps page,
        // while 12 items disables it and leaves page unchanged.
        activity.loadingMore = shortComments.size() >= 20;
        if (activity.loadingMore) {
            activity.page++;
        }
        // An empty result shows the error view only while page is still 1; an empty result after a
        // full page, with page at 2 or more, just hides it.
        if (shortComments.size() == 0 && activity.page == 1) {
            activity.errorType = 0;
            CinecismCommentActivity.showErrorView(activity);
        } else {
            activity.errorView.setVisibility(View.GONE);
        }

        activity.recyclerView.setLoadingMoreEnabled(activity.loadingMore);
        // 1 is the item type passed for short comments, where the hot comment observer passes 2.
        List items = CinecismCommentActivity.createItems(shortComments, 1);
        //更新短评数据
        activity.adapter.appendItems(items);
        activity.recyclerView.loadMoreComplete();
        activity.loadingView.hide();
    }
}
