/*
 * Turns refresh completions tagged "feeds" into load-finished calls on the fragment, passing the
 * position when one is given and 0 otherwise. Any other tag is ignored.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

final class FeedsTagCallback implements TagRefreshCallback {
    final CinecismFragment fragment;

    FeedsTagCallback(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshWithPosition(int position, String tag) {
        if ("feeds".equals(tag)) {
            fragment.onLoadFinished(true, true, position);
        }
    }

    @Override
    public final void onRefresh(String tag) {
        if ("feeds".equals(tag)) {
            fragment.onLoadFinished(true, false, 0);
        }
    }
}
