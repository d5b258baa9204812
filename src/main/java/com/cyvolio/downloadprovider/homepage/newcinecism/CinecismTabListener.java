/*
 * Routes tag refresh events to CinecismFragment. A "feeds" refresh calls onLoadFinished; the
 * positioned form passes true and the position, then plays the current item when a player helper
 * exists. "banner" and "hot_film" only set the fragment's top or bottom refreshed flag, and any
 * other tag id is ignored.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

final class CinecismTabListener implements TagRefreshCallback {

    final CinecismFragment fragment;

    CinecismTabListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(String tagId) {
        if ("feeds".equals(tagId)) {
            fragment.onLoadFinished(false, false, 0);
        }
    }

    @Override
    public final void onRefreshWithPosition(int position, String tagId) {
        if ("feeds".equals(tagId)) {
            fragment.onLoadFinished(false, true, position);
            // 播放当前
            if (fragment.playerHelper != null) {
                fragment.playerHelper.playCurrent(fragment.recyclerView);
            }
        } else if ("banner".equals(tagId)) {
            fragment.hasRefreshedTop = true;
        } else if ("hot_film".equals(tagId)) {
            fragment.hasRefreshedBottom = true;
        }
    }
}
