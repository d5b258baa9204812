/*
 * Turns each posted short comment list into list items for section 1 of the movie detail adapter,
 * using the page number that the data callback stored on the activity, then tells the activity the
 * list changed.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter.CinecismMovieDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;

import java.util.List;

final class MovieDetailFirstTabObserver implements Observer<List<CommentInfo2>> {
    final CinecismMovieDetailActivityNew activity;

    MovieDetailFirstTabObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable List<CommentInfo2> shortComments) {
        //按短评页数生成列表项
        List<CinecismListItem> items = CinecismMovieDetailAdapter.createItems(1,
                shortComments,
                activity.shortCommentPage);
        //更新短评数据
        activity.adapter.addItems(1, items);
        // notifyListChanged follows addItems so the refresh covers the items just added.
        activity.notifyListChanged();
    }
}
