/*
 * Fades the title bar in as the app bar collapses and swaps its look at a fixed point. The bar
 * background takes the status bar color with alpha equal to the collapsed fraction. At 70%
 * collapse or more it switches to dark status bar text, dark icons and a visible black title.
 * Below 70% it switches back to light text, light icons and a hidden white title.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.cyvolio.common.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final CinecismMovieDetailActivityNew activity;

    AppBarOffsetListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed fraction of the app bar, from 0 when fully open to 1 when fully collapsed; an
        // offset of -300 on a 600 px scroll range gives 0.5.
        float ratio = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
        this.activity.titleBar.titleBarRoot.setBackgroundColor(CinecismMovieDetailActivityNew.withAlpha(this.activity.getResources().getColor(R.color.status_bar_color), ratio));
        if (((double) ratio) >= 0.7d) {
            // detailLoaded records that the dark look is on, so each crossing of 0.7 restyles the
            // bar only once rather than on every scroll event.
            if (!this.activity.detailLoaded) {
                this.activity.detailLoaded = true;
                StatusBarUtil.setDarkStatusBarText(this.activity);
                this.activity.titleBar.leftIcon.setImageResource(R.drawable.common_back_dark_selector);
                this.activity.titleBar.rightIcon.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.top_more_icon);
                this.activity.titleBar.titleText.setVisibility(View.VISIBLE);
                this.activity.titleBar.titleText.setTextColor(this.activity.getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.black_));
            }
        } else if (this.activity.detailLoaded) {
            this.activity.detailLoaded = false;
            StatusBarUtil.setLightStatusBarText(this.activity);
            this.activity.titleBar.leftIcon.setImageResource(R.drawable.common_back_selector);
            this.activity.titleBar.rightIcon.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.download_center_detail_more_selector);
            this.activity.titleBar.titleText.setVisibility(View.GONE);
            this.activity.titleBar.titleText.setTextColor(this.activity.getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.common_text_white_color));
        }
    }
}
