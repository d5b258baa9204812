/*
 * Shows each non-null count posted to the observed LiveData as the short comment tab's number; a
 * null update leaves the shown text as it was.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class CountObserver implements Observer {
    final CinecismMovieDetailActivityNew activity;

    CountObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        Integer num = (Integer) obj;
        if (num != null) {
            CinecismMovieDetailActivityNew.setCountText(this.activity.shortCommentTab.getNum(), num);
        }
    }
}
