/*
 * Click handler that BaseViewPagerFragment attaches to four of its top tabs; each click calls
 * dispatchUserInvisible on the fragment's tabListener, and nothing happens while tabListener is
 * null.
 */
package com.cyvolio.downloadprovider.frame;

import android.view.View;

/**
 * tab点击回调
 */
final class TabClickListener implements View.OnClickListener {
    final BaseViewPagerFragment fragment;
    TabClickListener(BaseViewPagerFragment baseViewPagerFragment) {
        this.fragment = baseViewPagerFragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.tabListener != null) {
            fragment.tabListener.dispatchUserInvisible();
        }
    }
}
