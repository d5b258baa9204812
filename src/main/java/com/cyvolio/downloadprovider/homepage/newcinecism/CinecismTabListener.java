package com.cyvolio.downloadprovider.homepage.newcinecism;

/**
 * Sends tab refresh requests to the fragment by tag id; tag ids it does not know are ignored.
 */
final class CinecismTabListener implements TagRefreshCallback {

    final CinecismFragment fragment;

    CinecismTabListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the feed reacts to a plain refresh; banner and hot film need the positioned callback.
     */
    @Override
    public final void onRefresh(String tagId) {
        if ("feeds".equals(tagId)) {
            CinecismFragment.refreshFeeds(fragment, false, false, 0);
        }
    }

    @Override
    public final void onRefreshWithPosition(int position, String tagId) {
        if ("feeds".equals(tagId)) {
            CinecismFragment.refreshFeeds(fragment, false, true, position);
            // 播放当前
            if (fragment.playerHelper != null) {
                fragment.playerHelper.playCurrent(fragment.recyclerView);
            }
        } else if ("banner".equals(tagId)) {
            CinecismFragment.refreshBanner(fragment);
        } else if ("hot_film".equals(tagId)) {
            CinecismFragment.refreshHotFilm(fragment);
        }
    }
}
