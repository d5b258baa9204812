/*
 * Turns each posted hot comment list into list items for section 2 of the movie detail adapter,
 * using the longCommentPage value that the data callback sets before posting, then refreshes the
 * list.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter.CinecismMovieDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;

import java.util.List;

final class MovieDetailSecondTabObserver implements Observer<List<CommentInfo2>> {
    final CinecismMovieDetailActivityNew activity;

    MovieDetailSecondTabObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable List<CommentInfo2> hotComments) {
        List<CinecismListItem> items = CinecismMovieDetailAdapter.createItems(2,
                hotComments,
                activity.longCommentPage);
        //更新长评数据
        activity.adapter.addItems(2, items);
        // notifyListChanged follows addItems so the refresh includes the new items.
        activity.notifyListChanged();
    }
}
