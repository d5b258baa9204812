/*
 * Dismisses the fragment's current banner on click. The banner holder is asked for its banner, and
 * a null result makes the click a no-op.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class BannerDismissListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    BannerDismissListener(DLCenterActivityFragment fragment) {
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
