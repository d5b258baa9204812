/*
 * Sends a tap on the recommend button to the header's listener as attitude 1, which
 * setRecommendState treats as recommended.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {

    final CinecismMovieHeaderHolder owner;

    RecommendClickListener(CinecismMovieHeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onRecommendChanged(1);
    }
}
