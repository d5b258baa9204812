/*
 * Wraps each posted list of other films into one list item of type 4, adds it to the adapter and
 * refreshes the list.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;

import java.util.List;

final class MovieDetailHeaderObserver implements Observer<List<CinecismHotInfo>> {
    final CinecismMovieDetailActivityNew activity;

    MovieDetailHeaderObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable List<CinecismHotInfo> otherFilms) {
        // The whole list goes into a single item, and a null list is wrapped as it is without a
        // check.
        activity.adapter.addItem(new CinecismListItem(4,otherFilms));
        activity.notifyListChanged();
    }
}
