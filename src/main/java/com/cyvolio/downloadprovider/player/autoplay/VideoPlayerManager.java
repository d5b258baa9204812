package com.cyvolio.downloadprovider.player.autoplay;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.AutoPlayManager;

/**
 * Autoplay of one feed list: the row that plays now (playingItem), and the choice of the row to
 * play when the list settles (the first row mostly in view whose strategy matches).
 */
public class VideoPlayerManager {
    /** Share of a row's player view that must be on screen for it to play by itself. */
    private static final float MIN_VISIBLE = 0.5f;

    public RecyclerView recyclerView;
    public AutoPlayItem playingItem;
    private boolean touching;

    public VideoPlayerManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Whether rows may start by themselves now (network and the user's choice). */
    public static boolean isAutoPlayEnabled() {
        AutoPlayManager manager = AutoPlayManager.getInstance();
        manager.refreshState();
        return manager.isAutoPlayAllowed();
    }

    /** A row took the player (item) or gave it up (null). */
    public void setCurrentItem(AutoPlayItem item) {
        this.playingItem = item;
    }

    /** After the list changed: plays the row in view if autoplay is on. */
    public void checkAutoPlay(RecyclerView list) {
        if (isAutoPlayEnabled()) {
            tryAutoPlay(list, false, 6);
        }
    }

    /**
     * Plays the first row mostly in view whose strategy has a bit of strategyMask. The row playing
     * now keeps playing while it stays in view unless restart is set; a row that left the view is
     * stopped.
     */
    public void tryAutoPlay(RecyclerView list, boolean restart, int strategyMask) {
        if (list == null) {
            return;
        }
        AutoPlayItem current = this.playingItem;
        if (current != null && !isMostlyVisible(current.getPlayerContainerView())) {
            current.stopPlay();
            this.playingItem = null;
            current = null;
        }
        if (current != null && !restart) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!(child instanceof AutoPlayItem)) {
                continue;
            }
            AutoPlayItem item = (AutoPlayItem) child;
            if (!item.isAutoPlaySupported() || (item.getAutoPlayStrategy() & strategyMask) == 0
                    || !isMostlyVisible(item.getPlayerContainerView())) {
                continue;
            }
            if (item == current) {
                return;
            }
            if (current != null) {
                current.stopPlay();
            }
            this.playingItem = item;
            item.startPlay();
            return;
        }
    }

    public boolean hasAutoPlayItem() {
        return this.playingItem != null;
    }

    /** A finger on the list: autoplay waits until the list is let go and settles. */
    public void handleTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        this.touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
    }

    /** The list settled: plays the row in view (when autoplay is on and no finger is down). */
    public void onScrollStateChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !this.touching) {
            checkAutoPlay(this.recyclerView);
        }
    }

    /**
     * The list scrolled to show adapter rows first..last (list positions, headerCount header views
     * before the rows): the playing row is stopped once it is out of that range.
     */
    public void onScrolled(RecyclerView list, int first, int last, int headerCount) {
        AutoPlayItem item = this.playingItem;
        if (item != null) {
            int listPosition = item.getPosition() + headerCount;
            if (listPosition < first || listPosition > last) {
                stop();
            }
        }
    }

    /** Plays the row in view now (e.g. after the list was refreshed). */
    public void playCurrent(RecyclerView list) {
        checkAutoPlay(list);
    }

    /** Stops the row playing now. */
    public void stop() {
        AutoPlayItem item = this.playingItem;
        this.playingItem = null;
        if (item != null) {
            item.stopPlay();
        }
    }

    static boolean isMostlyVisible(View view) {
        if (view == null || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
        return rect.height() >= view.getHeight() * MIN_VISIBLE;
    }
}
