/*
 * Backs the short-video detail RecyclerView with a single list of DetailItem. Each item's type
 * selects the holder built in createDetailViewHolder, and that holder's bindData fills it. The
 * list is created lazily by the first add or insert, and getItemCount treats a list that was never
 * assigned as empty. Mutators edit the list and then send a RecyclerView notification, a ranged
 * one where they can. refreshItems rewrites a window bounded by the type-10 item and the "hot"
 * item found by the find scans. Holders report taps through OnItemActionListener, taken from the
 * fragment when it implements it or set later with setListener.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdViewHolder;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteInfoViewHolder;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailFragment;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;
import java.util.List;

public final class ShortMovieDetailAdapter extends RecyclerView.Adapter {
    /**
     * 数据源
     */
    protected List<DetailItem> items;
    public long currentId = -1L;
    /**
     * Handed to holders when they are created; RefreshableCommentEmptyHolder keeps the value in a
     * final field, so setListener only reaches such holders built after the call.
     */
    protected OnItemActionListener listener;

    /**
     * 根据类型生成各个Holder
     */
    protected final LayoutInflater inflater;
    private ShortMovieDetailFragment detailFragment;

    /**
     * Single callback for every holder action: action is an integer code and obj carries the
     * payload, which may be null.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, int action, Object obj);
    }

    /**
     * Uses List.removeAll, so matching is by equals and every equal element goes. The whole list
     * is then redrawn, because the removed positions need not be contiguous.
     */
    public final void removeItems(List<DetailItem> removeItems) {
        if (this.items != null && removeItems != null) {
            this.items.removeAll(removeItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the item's type, which createDetailViewHolder maps to a holder. A position past the
     * end gives -1, which has no case there and yields a null holder.
     */
    @Override
    public final int getItemViewType(int position) {
        return position < getItemCount() ? this.items.get(position).type : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createDetailViewHolder(parent, viewType);
    }


    /**
     * Every holder made by createDetailViewHolder extends BaseDetailViewHolder, so the cast holds.
     * A null element in the list is rejected with an exception instead of being passed to
     * bindData.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseDetailViewHolder detailHolder = (BaseDetailViewHolder) holder;
        DetailItem itemData = this.items.get(position);
        if (itemData == null) throw new IllegalArgumentException("itemData may not be null");

        detailHolder.bindData(itemData);
    }

    /**
     * Bounds-checked read: returns null for a negative or past-the-end position instead of
     * throwing.
     */
    public final DetailItem getItem(int position) {
        if (position < 0 || position >= this.getItemCount()) return null;
        return this.items.get(position);
    }

    /**
     * Scans the inclusive range startPosition..endPosition and skips indices outside the list. For
     * example, -3..1 on a two-item list inspects only 0 and 1, and a reversed range returns false.
     */
    public final boolean containsItemType(int startPosition, int endPosition, int targetType) {
        for (int position = startPosition;
             position <= endPosition;
             position++) {
            if (position < 0 || position >= this.items.size()) continue;
            if (this.items.get(position).type == targetType) return true;
        }
        return false;
    }

    /**
     * The position itself is the id, so ids move whenever items are inserted or removed before it.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Maps each known view type to a layout and holder; an unknown type returns null. Types 0 and
     * 187 create their views another way, so view stays null for them and they skip the
     * layout-params step at the end.
     */
    public final BaseDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        BaseDetailViewHolder viewHolder;
        View view = null;
        switch (viewType) {
            case 0:
                viewHolder = BaseInfoViewHolder.create(inflater, parent, listener);
                break;
            case 1:
                view = this.inflater.inflate(R.layout.comment_header, null);
                viewHolder = new CommentHeaderViewHolder(view);
                break;

            case 2:
                view = this.inflater.inflate(R.layout.comment_item_layout, null);
                viewHolder = new CommentItemViewHolder(view, listener);
                break;

            // Type 10 reuses the comment_header layout of type 1 with a different holder that also
            // gets the listener. findCommentHeaderPosition and refreshItems search for this type.
            case 10:
                view = this.inflater.inflate(R.layout.comment_header, null);
                viewHolder = new CommentTitleViewHolder(view, listener);
                break;

            case 5:
                view = this.inflater.inflate(R.layout.comment_error_layout, null);
                viewHolder = new ErrorViewHolder(view, listener);
                break;

            case 4:
                view = this.inflater.inflate(R.layout.comment_empty_layout, null);
                viewHolder = new EmptyViewHolder(view, listener);
                break;

            case 17:
                view = this.inflater.inflate(R.layout.task_comment_item_layout_new, null);
                // The only holder here that also receives the adapter itself.
                viewHolder = new TaskCommentViewHolder(view, this, listener);
                break;

            case 11:
                view = this.inflater.inflate(R.layout.comment_loading_layout, null);
                viewHolder = new EmptyDetailViewHolder(view);
                break;

            case 16:
                view = this.inflater.inflate(R.layout.refreshable_comment_empty_layout, null);
                viewHolder = new RefreshableCommentEmptyHolder(view, listener);
                break;

            case 18:
                view = this.inflater.inflate(R.layout.layout_website_info, null);
                viewHolder = new WebsiteInfoViewHolder(view, listener);
                break;

            case 180:
                view = this.inflater.inflate(R.layout.recommend_header, null);
                viewHolder = new RecommendHeaderViewHolder(view, listener);
                break;

            case 182:
                view = this.inflater.inflate(R.layout.recommend_video_item_layout, null);
                viewHolder = new VideoViewHolder(view, listener);
                break;

            case 186:
                view = this.inflater.inflate(R.layout.recommend_website_item_layout, null);
                viewHolder = new WebsiteViewHolder(view, listener);
                break;

            case 183:
                view = this.inflater.inflate(R.layout.recommend_footer, null);
                viewHolder = new RecommendMoreViewHolder(view, listener);
                break;

            case 187:
                // Nothing is inflated: the holder wraps a new FrameLayout built from the
                // inflater's context.
                viewHolder = new EffectAdViewHolder(new FrameLayout(this.inflater.getContext()));
                break;

            case 185:
                view = this.inflater.inflate(R.layout.short_movie_detail_recommend_effect_ad, null);
                viewHolder = new AdActionViewHolder(view, listener);
                break;


            case 12://详情页广告:
                view = this.inflater.inflate(R.layout.layout_ad_base_info, null);
                viewHolder = new ShortMovieDetailAdViewHolder(view, listener);
                break;


            // Items of type 184 are the ones removeLoadingItems strips out.
            case 184:
                view = this.inflater.inflate(R.layout.recommend_loading_item_layout, null);
                viewHolder = new SpacerViewHolder(view);
                break;
            case 9:
                view = this.inflater.inflate(com.cyvolio.common.R.layout.common_pull_up_refresh_item, null);

                // The shared pull-up layout gets a white background only for this view type.
                view.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder = new WhiteBackgroundViewHolder(view);
                break;
            case 22:
                view = this.inflater.inflate(com.cyvolio.common.R.layout.common_pull_up_to_bottom_item, null);
                viewHolder = new PlaceholderViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        // Views inflated with a null parent get no RecyclerView params, so each one is given full
        // width and wrapped height here.
        if (view != null) {
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return viewHolder;
    }

    /**
     * The fragment acts as the listener when it implements OnItemActionListener; otherwise
     * listener stays null until setListener is called. A null fragment is accepted.
     */
    public ShortMovieDetailAdapter(Context context, Fragment fragment) {
        this.inflater = LayoutInflater.from(context);
        if (fragment != null) {
            if (fragment instanceof OnItemActionListener) {
                this.listener = (OnItemActionListener) fragment;
            }
            if (fragment instanceof ShortMovieDetailFragment) {
                this.detailFragment = (ShortMovieDetailFragment) fragment;
            }
        }
    }


    /**
     * Returns the index of the first item tagged "new", or -1 when there is none.
     */
    public final int findNewPosition() {
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            // The tag is compared by contents, so a tag built at runtime also matches.
            if ("new".equals(this.items.get(i).tag)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A position at or past the size appends instead of throwing. For example, position 9 on a
     * 5-item list adds at index 5 and notifies 5. A null item is ignored, and a negative position
     * throws from List.add.
     */
    public final void insertItem(int position, DetailItem item) {
        if (item == null) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }

        if (position >= this.items.size()) {
            this.items.add(item);
            this.notifyItemInserted(this.items.size() - 1);
        } else {
            this.items.add(position, item);
            this.notifyItemInserted(position);
        }
    }

    /**
     * Unlike insertItem, position is not clamped: it must lie between 0 and the current size, or
     * addAll throws.
     */
    public final void insertItems(int position, List<DetailItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.items.addAll(position, items);
        this.notifyItemRangeInserted(position, items.size());
    }

    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public final void addItem(DetailItem item) {
        if (item == null) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.items.add(item);
        this.notifyItemInserted(this.items.size() - 1);
    }

    public final void refreshItems(List<DetailItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }

        // Refreshing starts at index 2 (or at the end of a shorter list) and overwrites slots up to
        // the first comment title (type 10) or the "hot" item, whichever comes first. Anything
        // that does not fit is inserted before that boundary, which shifts it right.
        int start = Math.min(2, this.items.size());
        int size = items.size();
        int commentHeaderPosition = this.findCommentHeaderPosition();
        int hotPosition = this.findHotPosition();
        // A missing marker (-1) means no limit. If either marker sits before start, position < end
        // fails at once and every new item is inserted at start.
        int end = Math.min(commentHeaderPosition < 0 ? Integer.MAX_VALUE : commentHeaderPosition,
                hotPosition < 0 ? Integer.MAX_VALUE : hotPosition);
        int inserted = 0;

        // Example: with 6 items, the type-10 item at index 4 and no "hot" item, start is 2 and end
        // is 4. Refreshing with 3 items overwrites indices 2 and 3, then inserts the third at 4.
        // That pushes the type-10 item to 5 and raises end to 5, giving notifications for 2
        // changed from index 2 and 1 inserted at 4.
        for (int i = 0, position = start; i < size; i++, position++) {

            if (position < this.items.size() && position < end) {
                this.items.set(position, items.get(i));
            } else {
                this.items.add(position, items.get(i));
                inserted++;
                // Raising end along with position means that after the first insert every
                // remaining item is inserted too. This keeps the replaced slots contiguous before
                // the inserted ones, which the two notifications below rely on.
                end++;
            }
        }
        // Replaced slots are signalled as changes and the following inserted items as inserts.
        this.notifyItemRangeChanged(start, size - inserted);
        this.notifyItemRangeInserted(start + size - inserted, inserted);
    }

    /**
     * Sends no notification when the list is null or already empty.
     */
    public final void clearItems() {
        if (this.items != null && !this.items.isEmpty()) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Ignores a null item, a null list and positions past the end; a negative position reaches
     * List.set and throws.
     */
    public final void replaceItem(int position, DetailItem item) {
        if (this.items == null || item == null || position >= this.items.size()) return;
        this.items.set(position, item);
        this.notifyItemChanged(position);
    }

    /**
     * Finds the item by reference, not by equals, so it redraws only when that exact instance is
     * still in the list. The list itself is left unchanged.
     */
    public final void notifyItemUpdated(DetailItem itemUpdated) {
        if (this.items == null || itemUpdated == null) return;
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            if (((DetailItem) this.items.get(i)) == itemUpdated) {
                index = i;
                break;
            }
        }

        if (index >= 0) this.notifyItemChanged(index);
    }

    /**
     * Matches with the stored item's equals rather than by reference as notifyItemUpdated and
     * removeItem do. Returns the first match or -1.
     */
    public final int indexOfItem(DetailItem targetItem) {
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            if (((DetailItem) this.items.get(i)).equals(targetItem)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Removes the first run of consecutive recommend loading items.
     */
    public final void removeLoadingItems() {
        if (this.items == null || this.items.size() == 0) return;

        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).type == 184) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            int removeCount = 0;
            // Removes at the same index until the next element is not type 184 or the list ends.
            // For example, types [2,184,184,183] lose two items at index 1, and the removal of
            // range (1,2) is notified.
            do {
                removeCount++;
                this.items.remove(index);
                // Stops the loop from reading past the end when the run reaches the last item.
                if (index >= this.items.size()) break;

            } while (this.items.get(index).type == 184);

            this.notifyItemRangeRemoved(index, removeCount);
        }
    }

    /**
     * Adds at the end but redraws the whole list instead of notifying a range.
     */
    public final void appendItems(List<DetailItem> list) {
        if (list == null || list.size() <= 0) return;

        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Finds the target by reference and removes only its first occurrence; a target not in the
     * list changes nothing.
     */
    public final void removeItem(DetailItem targetData) {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) == targetData) {
                index = i;
                break;
            }
        }

        if (index < 0
                || this.items == null
                || index > this.items.size() - 1) {
            return;
        }

        this.items.remove(index);
        this.notifyItemRemoved(index);
    }

    /**
     * Locates the first target by reference, then removes targetSize elements from that index
     * without checking what they are, stopping early only at the list end. For example, [A,B,C,D]
     * with targets [B,C] removes B and C from index 1 and notifies range (1,2).
     */
    public final void removeItemRange(List<DetailItem> targetItems) {
        if (targetItems == null || targetItems.size() == 0) return;

        if (this.items == null || this.items.size() == 0) return;

        final int targetSize = targetItems.size();
        DetailItem firstItem = (DetailItem) targetItems.get(0);
        int number = -1;
        for (int j = 0; j < this.items.size(); j++) {
            if ((DetailItem) this.items.get(j) == firstItem) {
                number = j;
                break;
            }
        }

        if (number < 0) return;

        for (int i = 0; i < targetSize; i++) {
            if (number < this.items.size()) {
                this.items.remove(number);
            }
        }
        this.notifyItemRangeRemoved(number, targetSize);
    }

    /**
     * First index of type 10, which createDetailViewHolder builds as CommentTitleViewHolder, or
     * -1. refreshItems uses it as an upper bound.
     */
    public final int findCommentHeaderPosition() {
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            if (this.items.get(i).type == 10) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * First index of type 180, which is built as RecommendHeaderViewHolder, or -1.
     */
    public final int findRecommendHeaderPosition() {
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            if (this.items.get(i).type == 180) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first index tagged "hot", or -1; refreshItems stops overwriting there.
     */
    public final int findHotPosition() {
        int index = -1;
        for (int i = 0, count = this.getItemCount(); i < count; i++) {
            // As in findNewPosition, the tag is matched by contents.
            if ("hot".equals(this.items.get(i).tag)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A list that was never assigned counts as empty, so the scans that loop up to getItemCount
     * run zero times before the first add.
     */
    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
}
