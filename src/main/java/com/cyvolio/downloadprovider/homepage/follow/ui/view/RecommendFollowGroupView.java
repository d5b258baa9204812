/*
 * Frame holding a title, four recommendation item views and a follow-all button for one
 * FollowGroup. The binding view holder sets the group, title and slots. bindGroup enables the
 * follow-all button only while some items are unfollowed and refreshes each slot's follow state.
 * disableAll shows every slot as followed during a batch request, and fillItemSlot swaps a
 * followed slot for a fresh candidate. Callbacks in this package read and write the
 * package-visible fields directly.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;

import java.util.Iterator;

public abstract class RecommendFollowGroupView extends FrameLayout {
    /**
     * Set by the view holder on bind and null until then.
     */
    FollowGroup group;
    /**
     * Source of the view; passed to each item view and checked before reporting follow events.
     */
    ViewHolder.From from;
    LocalBroadcastManager broadcastManager;
    /**
     * Always four slots, matching recommend_0 to recommend_3 in the layout; callers index it with
     * shown positions below four.
     */
    RecommendFollowBaseView[] itemViews;
    TextView followAllButton;
    TextView titleView;

    protected abstract int getLayoutResId();

    public RecommendFollowGroupView(Context context, ViewHolder.From from) {
        super(context);
        // getLayoutResId runs during construction, before subclass fields are set; attaching to
        // this frame makes the returned view this frame, so the lookups below search it.
        View inflate = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.itemViews = new RecommendFollowBaseView[4];
        this.itemViews[0] = (RecommendFollowBaseView) inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.recommend_0);
        this.itemViews[1] = (RecommendFollowBaseView) inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.recommend_1);
        this.itemViews[2] = (RecommendFollowBaseView) inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.recommend_2);
        this.itemViews[3] = (RecommendFollowBaseView) inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.recommend_3);
        this.followAllButton = (TextView) inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_follow_all);
        // Used by the follow-all success path to broadcast new_follow.
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        // Must run after itemViews is filled, since it forwards the source to every slot.
        setFrom(from);
    }

    final void bindGroup(FollowGroup followGroup) {
        // A null group is ignored, leaving the button and slots unchanged.
        if (followGroup == null) {
            return;
        }
        // With no unfollowed items left the button is disabled, so follow-all cannot be tapped
        // again; e.g. a group whose four users are all followed.
        if (followGroup.getUnfollowedItems().size() == 0) {
            this.followAllButton.setEnabled(false);
        } else {
            this.followAllButton.setEnabled(true);
        }
        // Every slot is refreshed, including slots hidden because fewer than four items are shown.
        for (int i = 0; i < this.itemViews.length; i++) {
            this.itemViews[i].updateFollowState();
        }
    }

    final void disableAll() {
        this.followAllButton.setEnabled(false);
        // Shown before the batch request returns; bindGroup in the payment callback undoes it.
        for (RecommendFollowBaseView itemView : this.itemViews) {
            itemView.showFollowedState();
        }
    }

    // Puts the first candidate that is neither followed nor already shown into the given slot.
    static void fillItemSlot(RecommendFollowBaseView recommendFollowBaseView, FollowGroup followGroup, int i) {
        FollowItem followItem = null;
        FollowManager2 manager = FollowManager2.getInstance();
        // Candidates are scanned in order and the first match wins; contains uses FollowItem
        // equality. If none qualifies, the slot keeps its followed item and shownItems is
        // unchanged.
        Iterator it = followGroup.candidates.iterator();
        while (it.hasNext()) {
            FollowItem candidate = (FollowItem) it.next();
            if (!manager.isFollowing(candidate.userId) && !followGroup.shownItems.contains(candidate)) {
                followItem = candidate;
                break;
            }
        }
        if (followItem != null) {
            // Writing the new item into shownItems makes later scans treat it as shown, so two
            // slots never pick the same candidate.
            followGroup.shownItems.set(i, followItem);
        }
        if (followItem != null) {
            recommendFollowBaseView.bind(followItem);
        }
    }

    private void setFrom(ViewHolder.From from) {
        this.from = from;
        for (RecommendFollowBaseView itemView : this.itemViews) {
            itemView.setFrom(this.from);
        }
    }
}
