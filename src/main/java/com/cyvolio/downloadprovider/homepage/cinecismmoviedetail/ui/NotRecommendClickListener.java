/*
 * Sends a tap on the not-recommend button to the header's listener as attitude 0, which
 * setRecommendState treats as not recommended.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class NotRecommendClickListener implements View.OnClickListener {

    final CinecismMovieHeaderHolder owner;

    NotRecommendClickListener(CinecismMovieHeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onRecommendChanged(0);
    }
}
