/*
 * Chooses which playable child of a list container plays. playFirstVisible and playLastVisible
 * walk the children from opposite ends and pass each index to tryPlayChild. That method accepts a
 * child that implements PlayableItem, reports canPlay and shows at least 90 percent of its player
 * container; it then pauses every playable child, plays the chosen one and stores it in
 * currentItem. stopIfInvisible later pauses currentItem once its visible share falls to 50 percent
 * or less, and reset clears currentItem and playingId.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.ViewUtil;

public final class AutoPlayStrategy {
    public ViewGroup container;
    public PlayableItem currentItem;
    public boolean enabled;
    public Context context;
    public int position;
    public boolean playing;
    public long playingId;
    public float minVisibleRatio;
    /**
     * A single Rect is passed to ViewUtil on every visibility check, instead of a new one per
     * call.
     */
    public Rect visibleRect;
    private boolean newStrategy;

    public AutoPlayStrategy(Context context) {
        this.position = 0;
        this.enabled = true;
        this.visibleRect = new Rect();
        this.newStrategy = true;
        StringBuilder sb = new StringBuilder();
        sb.append("mIsNewAutoPlayStrategy: ");
        sb.append(this.newStrategy);
        this.context = context;
    }

    private int calcVisiblePercent(View view) {
        return ViewUtil.getVisiblePercent(this.visibleRect, view);
    }

    /**
     * True only for state 2.
     */
    public static boolean isPlayingState(int state) {
        return state == 2;
    }

    /**
     * Walks from the last child down, so the lowest qualifying child plays; an empty container
     * plays nothing.
     */
    public final void playLastVisible(ViewGroup container) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (tryPlayChild(container, i)) {
                return;
            }
        }
    }

    /**
     * Walks from index 0 up, so the highest qualifying child plays.
     */
    public final void playFirstVisible(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (tryPlayChild(container, i)) {
                return;
            }
        }
    }

    private boolean tryPlayChild(ViewGroup recycler, int i) {
        if (i < 0 || i >= recycler.getChildCount()) {
            return false;
        }
        View childView = recycler.getChildAt(i);
        boolean isPlayable = childView instanceof PlayableItem;
        if (!isPlayable) {
            return false;
        }
        PlayableItem playableItem = (PlayableItem) childView;
        // Both tests must pass; a child showing 89 percent is skipped and the scan moves to the
        // next index.
        if (!playableItem.canPlay() || calcVisiblePercent(playableItem.getPlayerContainerView()) < 90) {
            return false;
        }
        // Pausing everything first leaves only the chosen item playing; pauseAll also clears
        // currentItem, which the lines below set again.
        pauseAll(recycler);
        playableItem.play();
        this.currentItem = playableItem;
        return true;
    }

    public final boolean stopIfInvisible() {
        PlayableItem playableItem = this.currentItem;
        // A container that is exactly 50 percent visible is still paused, while 51 keeps playing;
        // with no current item nothing happens.
        if (playableItem == null || calcVisiblePercent(playableItem.getPlayerContainerView()) > 50) {
            return false;
        }
        this.currentItem.pause();
        this.currentItem = null;
        return true;
    }

    /**
     * Forgets the current item without pausing it; -1 marks that no id is playing.
     */
    public final void reset() {
        StringBuilder sb = new StringBuilder();
        sb.append("setCurrentItem--playItem=");
        sb.append((Object) null);
        this.currentItem = null;
        this.playingId = -1L;
    }

    private void pauseAll(ViewGroup recycler) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View childView = recycler.getChildAt(i);
            if (childView instanceof PlayableItem) {
                PlayableItem playableItem = (PlayableItem) childView;
                if (playableItem != null) {
                    playableItem.pause();
                    this.currentItem = null;
                    this.playingId = -1L;
                }
            }
        }
    }
}
