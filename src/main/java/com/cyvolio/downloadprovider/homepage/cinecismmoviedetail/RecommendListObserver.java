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
        // Adds the recommend list as a type 3 item once, even a null list, as the header is; a
        // later update (the 短评 tab's reload) adds no second row. A refresh clears it first.
        if (!this.activity.adapter.hasSpecialItem) {
            this.activity.adapter.addItem(new CinecismListItem(3, data));
        }
        CinecismMovieDetailActivityNew.updateTabPositions(this.activity);
    }
}
