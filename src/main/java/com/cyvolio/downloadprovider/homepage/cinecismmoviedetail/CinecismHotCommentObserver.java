/*
 * Appends each page of long comments posted to the comment page's view model into its list, then
 * advances the page counter, toggles load-more by page size and updates the error view.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;

import java.util.List;

final class CinecismHotCommentObserver implements Observer<List<CommentInfo2>> {
    final CinecismCommentActivity activity;

    CinecismHotCommentObserver(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable List<CommentInfo2> hotComments) {
        // A page of 20 or more counts as full: 20 items sets loadingMore and moves page from 1 to
        // 2, while 7 items leaves page at 1 and disables load-more.
        activity.loadingMore = hotComments.size() >= 20;
        if (activity.loadingMore) {
            activity.page++;
        }
        // Page is checked after the increment, so only an empty first page shows the error view
        // with errorType 0; an empty later page just hides it.
        if (hotComments.size() == 0&& activity.page == 1) {
            activity.errorType = 0;
            CinecismCommentActivity.showErrorView(activity);
        } else {
            activity.errorView.setVisibility(View.GONE);
        }

        activity.recyclerView.setLoadingMoreEnabled(activity.loadingMore);
        List items = CinecismCommentActivity.createItems(hotComments, 2);
        //更新长评数据
        activity.adapter.appendItems(items);
        activity.recyclerView.loadMoreComplete();
        activity.loadingView.hide();
    }
}
