package com.cyvolio.downloadprovider.frame;

/**
 * Lets the pager create every page, 2 s after the first one, so switching is quick later.
 */
final class DelayedPageLoader implements Runnable {
    final BaseViewPagerFragment fragment;

    DelayedPageLoader(BaseViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.viewPager == null || fragment.pagerAdapter == null || !fragment.isAdded()) {
            return;
        }
        int limit = fragment.pagerAdapter.getCount() - 1;
        if (limit > fragment.viewPager.getOffscreenPageLimit()) {
            fragment.viewPager.setOffscreenPageLimit(limit);
        }
    }
}
