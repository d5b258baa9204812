/*
 * Feeds a RecyclerView with GridItem cells for the user center screen, and picks a holder and
 * layout by item type. refresh pulls the visible grids from UserGridManager and passes them to
 * setItems, which diffs them against the current list and dispatches the changes. getItemViewType
 * fills the viewTypeKeys registry, and onCreateViewHolder later reads it back, so a view type is
 * only valid after getItemViewType has handed it out. Attach and detach events are forwarded to
 * each UserCenterViewHolder.
 */
package com.cyvolio.downloadprovider.personal.usercenter.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.R;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;
import com.cyvolio.downloadprovider.personal.usercenter.toolholder.DownloadGridViewHolder;
import com.cyvolio.downloadprovider.personal.usercenter.toolholder.ScoreGridViewHolder;
import com.cyvolio.downloadprovider.personal.usercenter.toolholder.SingleGridViewHolder;
import com.cyvolio.downloadprovider.personal.usercenter.toolholder.UserCenterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each pair of position and item type is its own view type, so onCreateViewHolder must look up
 * the position and item type registered for viewType.
 */
public class UserCenterAdapter extends RecyclerView.Adapter {
    private static final String TAG = "a";

    private List<GridItem> items;
    private UserCenterFragment userCenterFragment;
    private FragmentActivity activity;
    // Index is the view type; each entry is {position, item type}.
    private final List<int[]> viewTypeKeys = new ArrayList<int[]>();

    public UserCenterAdapter(FragmentActivity activity, UserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
        this.activity = activity;
        this.items = new ArrayList<GridItem>();
    }

    /**
     * 更新Item的背景
     */
    private void updateItemBackground(int position, View itemView) {
        // Only position 0 and the last position get a corner background, and only when a fragment
        // was given. Middle cells keep the layout's own background. The position is the one stored
        // with the view type, not a bound position.
        if (userCenterFragment != null) {
            if (position == 0) {
                // 第一项
                itemView.setBackgroundResource(R.drawable.common_ripple_rectangle_bottom_left_corner_white_gray);
            } else if (position == items.size() - 1) {
                // 最后一项
                itemView.setBackgroundResource(R.drawable.common_ripple_rectangle_bottom_right_corner_white_gray);
            }
        }
    }

    /**
     * 用 DiffUtil 计算新旧列表差异并分发更新
     */
    public final void setItems(List<GridItem> gridItems) {
        // The diff runs against the old list before items is swapped, and detectMoves is true so
        // reordered grids are reported as moves.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, gridItems), true);
        // items must hold the new list before dispatch, because the notify calls make RecyclerView
        // read getItemCount from this list.
        this.items = gridItems;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Shows the current visible grids of UserGridManager, padded to whole rows of four.
     */
    public final void refresh() {
        setItems(UserGridManager.padGrids(UserGridManager.getInstance().getVisibleGrids()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).type;
        // A linear scan looks for an existing {position, type} key, and a new pair is appended, so
        // its index becomes a fresh view type. Example: types [1, 2, 1] give view types 0, 1 and
        // 2; if position 0 later becomes type 3, key {0, 3} is appended as view type 3. Entries
        // are never removed.
        for (int i = 0; i < viewTypeKeys.size(); i++) {
            int[] key = viewTypeKeys.get(i);
            if (key[0] == position && key[1] == type) {
                return i;
            }
        }
        viewTypeKeys.add(new int[]{position, type});
        return viewTypeKeys.size() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserCenterViewHolder) holder).bindData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserCenterViewHolder holder;
        View view;
        // viewType 对应登记的位置和类型，见 getItemViewType
        int itemViewType = viewTypeKeys.get(viewType)[1];
        // viewType is reused to hold the registered position, which updateItemBackground needs to
        // choose the corner background.
        viewType = viewTypeKeys.get(viewType)[0];
        // Type 1 and any unknown type both use the single-grid layout. Type 2 gets the score
        // holder, which also receives the items list, and type 3 gets the download holder.
        switch (itemViewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(com.cyvolio.downloadprovider.lite.R.layout.user_one_grid_view, null);
                updateItemBackground(viewType, view);
                holder = new SingleGridViewHolder(view, this.activity);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(com.cyvolio.downloadprovider.lite.R.layout.user_one_grid_score_view, null);
                updateItemBackground(viewType, view);
                holder = new ScoreGridViewHolder(view, this.activity, this.userCenterFragment, this.items);
                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(com.cyvolio.downloadprovider.lite.R.layout.user_one_grid_dl_view, null);
                updateItemBackground(viewType, view);
                holder = new DownloadGridViewHolder(view, this.activity, this.userCenterFragment);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(com.cyvolio.downloadprovider.lite.R.layout.user_one_grid_view, null);
                updateItemBackground(viewType, view);
                holder = new SingleGridViewHolder(view, this.activity);
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwarded so the holder can react when it enters the window; onViewDetachedFromWindow is
        // the matching exit hook.
        super.onViewAttachedToWindow((UserCenterViewHolder) holder);
        ((UserCenterViewHolder) holder).onViewAttached();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((UserCenterViewHolder) holder);
        ((UserCenterViewHolder) holder).onViewDetached();
    }


    final static class DiffCallback extends DiffUtil.Callback {
        private List<GridItem> oldList;
        private List<GridItem> newList;

        DiffCallback(List<GridItem> oldList, List<GridItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final int getOldListSize() {
            return CollectionUtils.size(oldList);
        }

        @Override
        public final int getNewListSize() {
            return CollectionUtils.size(newList);
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items are the same only when both lists hold the very same object, so an equal but
            // newly built GridItem counts as a removal plus an insertion.
            return oldList.get(oldItemPosition) == newList.get(newItemPosition);
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            GridItem oldItem = oldList.get(oldItemPosition);
            GridItem newItem = newList.get(newItemPosition);
            // Contents match when type and title match, and TextUtils.equals treats two null
            // titles as equal.
            return oldItem.type == newItem.type && TextUtils.equals(oldItem.title, newItem.title);
        }
    }
}
