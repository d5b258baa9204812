/*
 * Popup window for picking a video from the player's history. It hosts a vertical RecyclerView
 * backed by VideoSelectAdapter. Each showing scrolls so that the row above the selected one sits
 * at the top, and dismissal resets the adapter's shared set of reported titles so the next showing
 * reports rows again.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.vod.player.BasePlayerPopup;

public final class VideoSelectPopup extends BasePlayerPopup {

    private RecyclerView recyclerView;
    public VideoSelectAdapter adapter;
    private LinearSmoothScroller scroller;
    private LinearLayoutManager layoutManager;
    
    public VideoSelectPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.vod_player_select_video_popupwindow, null);
        setContentView(view);
        // this.context is the context kept by the base popup; passing a FragmentActivity here is
        // what connects the adapter to the view model.
        adapter = new VideoSelectAdapter(this.context);
        recyclerView = (RecyclerView) view.findViewById(R.id.select_video_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setHasFixedSize(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * The target is one row above the selection, so the selected row appears second from the top.
     * For example, selectedIndex 3 aligns row 2 at the top, while selectedIndex 0 gives -1 and the
     * list is just scrolled to the top.
     */
    public final void showAt(View view, boolean showRight) {
        int selectedIndex = adapter.selectedIndex-1;

        // The scroller and layout manager are created or fetched once and reused across showings.
        if (scroller == null) {
            scroller = new PositionSmoothScroller(context);
        }

        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        
        if (selectedIndex < 0) {
            recyclerView.scrollToPosition(0);
        } else {
            // The instant jump brings the target near the viewport, and the smooth scroll then
            // aligns it to the top edge.
            recyclerView.scrollToPosition(selectedIndex);
            if (scroller != null && layoutManager != null) {
                scroller.setTargetPosition(selectedIndex);
                layoutManager.startSmoothScroll(scroller);
            }
        }
        
        // Shown against the right edge or the bottom of the given view's window, with no offset.
        super.showAtLocation(view, showRight ? Gravity.RIGHT : Gravity.BOTTOM, 0, 0);
    }

    /**
     * The static reported-name list is cleared on each dismissal, so every showing reports each
     * title once.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (adapter != null) {
            VideoSelectAdapter.clearReportedNames();
        }
    }

    /**
     * Returning -1, which is LinearSmoothScroller's SNAP_TO_START, aligns the target's top (or
     * left) edge with the list's start instead of scrolling the least distance.
     */
    final class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            return -1;
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return -1;
        }
    }
}
