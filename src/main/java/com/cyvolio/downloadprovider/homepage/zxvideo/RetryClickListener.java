/*
 * Lets the error view's action button retry the plugin load by calling the owning
 * ZxVideoFragment's loadFragment on each click.
 */
package com.cyvolio.downloadprovider.homepage.zxvideo;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ZxVideoFragment fragment;

    RetryClickListener(ZxVideoFragment zxVideoFragment) {
        this.fragment = zxVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadFragment();
    }
}
