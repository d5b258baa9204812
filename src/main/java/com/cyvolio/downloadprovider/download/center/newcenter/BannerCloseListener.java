/*
 * Closes the banner that the fragment's banner holder currently holds when the view is clicked.
 * When the holder has no banner, the click does nothing.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class BannerCloseListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    BannerCloseListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.bannerHolder.getBanner() != null) {
            fragment.bannerHolder.getBanner().dismiss();
        }
    }

}
