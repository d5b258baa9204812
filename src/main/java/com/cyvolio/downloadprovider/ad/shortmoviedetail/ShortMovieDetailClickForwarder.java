/*
 * Forwards clicks to the controller's clickListener field, read at click time, so later changes to
 * that field take effect. A null field drops the click.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.View;

public final class ShortMovieDetailClickForwarder implements View.OnClickListener {
    final ShortMovieDetailPlayerAdController host;

    public ShortMovieDetailClickForwarder(ShortMovieDetailPlayerAdController controller) {
        this.host = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.host.clickListener != null) {
            this.host.clickListener.onClick(view);
        }
    }
}
