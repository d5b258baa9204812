package com.cyvolio.downloadprovider.frame;

/**
 * Marks the first page prepared 500 ms after the pager is set up, unless the user has already
 * moved to another page.
 */
final class InitialPageRunnable implements Runnable {
    final BaseViewPagerFragment fragment;

    InitialPageRunnable(BaseViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BasePageFragment page = fragment.getPage(0);
        if (page != null) {
            page.markPrepared();
        }
    }
}
