/*
 * Ties list scrolling to the fragment's auto-play and reporting logic. When the parent fragment is
 * visible, scroll-state changes trigger item reporting, are recorded in the adapter and are
 * forwarded to the player helper. Each scroll either lets the helper track the visible range or
 * stops the home player once its item leaves view. Header loading is also toggled from the first
 * visible position.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.homepage.newcinecism.adapter.CinecismAdapter;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;

final class CinecismScrollListener extends RecyclerView.OnScrollListener {

    final CinecismFragment fragment;

    CinecismScrollListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.parentFragment.getUserVisibleHint()) {
            CinecismAdapter adapter = fragment.adapter;
            if (adapter.isLoadMode()) {
                // Comparing against the stored state means reporting happens only on a real
                // transition, not on repeated callbacks with the same state.
                if (adapter.loadState != newState) {
                    adapter.reportVisibleItems();
                }
            }
            // Stored after the comparison so the next callback compares against this state.
            adapter.loadState = newState;
            fragment.playerHelper.onScrollStateChanged(newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisible = fragment.layoutManager.findFirstVisibleItemPosition();
        int lastVisible = fragment.layoutManager.findLastVisibleItemPosition();
        // Example: first 4 and last 7 give 3, one fewer than the four visible rows.
        int count = lastVisible - firstVisible;
        if (fragment.getUserVisibleHint()) {
            if (fragment.playerHelper.hasAutoPlayItem()) {
                int headerCount = fragment.recyclerView.getHeaderViewsCount();
                fragment.playerHelper.onScrolled(recyclerView, firstVisible, lastVisible, headerCount);
                new StringBuilder("mAutoPlayHelper.hasAutoPlayItem()................")
                        .append(fragment.playerHelper.hasAutoPlayItem());
            } else {
                ThunderXmpPlayer player = XmpPlayerManager.getInstance().getPlayer(PlayerTag.HOME);
                if (player != null) {
                    int headerCount = fragment.recyclerView.getHeaderViewsCount();
                    // Positions are shifted by the header count. With 1 header, first visible 4
                    // and count 3, list positions 3 through 6 keep playing and any other position
                    // stops the player.
                    int playIndex = player.listPosition;
                    String debug = "onScroll--headerCount=.................." + headerCount
                            + "|listPosition=" + playIndex + "|firstVisible=" + firstVisible
                            + "|visibleCount=" + count;
                    // Stop the player once its item has left the visible range
                    if (playIndex < firstVisible - headerCount
                                || playIndex > firstVisible - headerCount + count) {
                        String str = CinecismFragment.TAG;
                        player.stop();
                    }
                }
            }
        }
        // Header loading is on only while the first visible position is 0 or 1.
        if (firstVisible > 1) {
            fragment.adapter.setHeaderLoading(false);
        } else {
            fragment.adapter.setHeaderLoading(true);
        }

    }
}
