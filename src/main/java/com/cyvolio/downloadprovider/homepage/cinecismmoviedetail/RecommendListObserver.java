package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;

import java.util.List;

final class RecommendListObserver implements Observer {
    final CinecismMovieDetailActivityNew activity;

    RecommendListObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        List data = (List) obj;
        // Adds the recommend list as a type 3 item on every update, even a null list; repeated
        // updates add repeated items.
        this.activity.adapter.addItem(new CinecismListItem(3, data));
        CinecismMovieDetailActivityNew.updateTabPositions(this.activity);
    }
}
