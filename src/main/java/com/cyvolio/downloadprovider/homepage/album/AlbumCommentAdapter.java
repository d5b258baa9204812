/*
 * Feeds the album detail RecyclerView with three fixed rows (title, posters, album with like
 * users) followed by a comment section built from two comment lists and their load states. Callers
 * change hotComments, latestComments or the load states and then call refreshItems. refreshItems
 * builds a new list and diffs it against the old one with DiffUtil. Rows match by instance
 * identity, so header, error and empty items are created once and reused to keep their rows
 * stable. bindAlbum creates the three leading items, and refreshItems adds them without null
 * checks, so bindAlbum is expected to run before rows are bound.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.ui.AlbumLikeViewHolder;
import com.cyvolio.downloadprovider.homepage.album.ui.AlbumPosterViewHolder;
import com.cyvolio.downloadprovider.homepage.album.ui.AlbumTitleViewHolder;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.download.common.DetailPageCache;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.CommentHeaderViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.CommentItemViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.EmptyDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.EmptyViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ErrorViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class AlbumCommentAdapter extends RecyclerView.Adapter {

    /**
     * Created by the first bindAlbum call and only mutated after that, so each stays the same
     * instance in every rebuilt list.
     */
    private DetailItem titleItem, posterItem;
    /**
     * Package-visible because AlbumCommentCallback sets its extra to the like-user list once that
     * list arrives.
     */
    DetailItem albumItem;

    /**
     * Set in bindAlbum. A non-null value tells AlbumCommentCallback.onLikeUsersLoaded that
     * albumItem exists.
     */
    ChoicenessItem albumData;

    /**
     * Holds the like users if they arrive before the album; bindAlbum copies this into
     * albumItem.extra.
     */
    List<LikeUserInfo> recommendList;

    /**
     * Created lazily and reused, so DiffUtil sees the same row across refreshes instead of a
     * remove plus an insert.
     */
    private DetailItem hotHeaderItem, latestHeaderItem;
    private DetailItem emptyItem, errorItem;
    /**
     * The list currently shown. Adapter positions index into it, and refreshItems replaces it
     * whole.
     */
    List<DetailItem> items = new ArrayList<>();
    /**
     * Each holds DetailItem rows wrapping CommentInfo. AlbumCommentCallback edits them directly
     * (insert at head, remove by id) and then calls refreshItems.
     */
    List<DetailItem> hotComments = new LinkedList<>(), latestComments = new LinkedList<>();
    // load states: 0 loading, 1 error, 2 loaded
    int hotLoadState = 0,
            latestLoadState = 0;

    private LayoutInflater inflater;
    /**
     * One cache per adapter, opened with the name "detail_page". It receives the album info in
     * bindAlbum and the title long press through AdapterLongClickListener.
     */
    final DetailPageCache downloadCache;

    private ShortMovieDetailAdapter.OnItemActionListener actionListener;
    private AlbumStatReporter statHelper;

    AlbumCommentAdapter(Context context, ShortMovieDetailAdapter.OnItemActionListener listener,
            AlbumStatReporter albumStatReporter) {
        inflater = LayoutInflater.from(context);
        actionListener = listener;
        statHelper = albumStatReporter;

        downloadCache = new DetailPageCache(context, "detail_page");
    }


    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseDetailViewHolder holder;
        View itemView;
        switch (viewType) {
            case 4:
            case 6:
                itemView = inflater.inflate(R.layout.comment_header, parent, false);
                holder = new CommentHeaderViewHolder(itemView);
                break;

            case 5:
            case 7:
                itemView = inflater.inflate(R.layout.comment_item_layout, parent, false);
                holder = new CommentItemViewHolder(itemView, actionListener);
                break;

            case 9:
                itemView = inflater.inflate(R.layout.comment_empty_layout, parent, false);
                holder = new EmptyViewHolder(itemView, null);
                break;

            case 10:
                itemView = inflater.inflate(R.layout.comment_error_layout, parent, false);
                holder = new ErrorViewHolder(itemView, actionListener);
                break;

            case 1:
                itemView = inflater.inflate(R.layout.album_detail_title_view, parent, false);
                holder = new AlbumTitleViewHolder(itemView);
                // Only the title row gets a long-press handler.
                itemView.setOnLongClickListener(new AdapterLongClickListener(this));
                break;

            case 2:
                itemView = inflater.inflate(R.layout.layout_album_posters, parent, false);
                holder = new AlbumPosterViewHolder(itemView);
                break;

            case 3:
                itemView = inflater.inflate(R.layout.album_like_layout, parent, false);
                holder = new AlbumLikeViewHolder(itemView, statHelper);
                break;

            case 8:
            default:
                itemView = inflater.inflate(R.layout.comment_loading_layout, parent, false);
                holder = new EmptyDetailViewHolder(itemView);
                break;

        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder ifHolder) {
        // The cast holds because onCreateViewHolder only returns BaseDetailViewHolder subclasses.
        BaseDetailViewHolder holder = (BaseDetailViewHolder) ifHolder;
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder ifHolder) {
        BaseDetailViewHolder holder = (BaseDetailViewHolder) ifHolder;
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position) {
        ((BaseDetailViewHolder) holder).bindData(getItem(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's type doubles as the view type, so rows of the same type recycle each other's
        // holders.
        return getItem(position).type;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    private DetailItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes the first row in the list whose CommentInfo id matches and returns that row's index
     * in the given list (not an adapter position), or -1 if none matches. For example, with ids
     * [3, 7], removing 7 returns 1. Breaking right after the remove keeps the loop from reading
     * past the shortened list.
     */
    static int removeCommentById(long commentId, List<DetailItem> list) {
        int removedPosition = -1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DetailItem item = list.get(i);
            if (item.data instanceof CommentInfo) {
                CommentInfo info = (CommentInfo) item.data;
                if (commentId == info.getId()) {
                    removedPosition = i;
                    list.remove(i);
                    break;
                }
            }
        }
        return removedPosition;
    }

    /**
     * Each layout is derived from the load states. If either list is still loading (0), a loading
     * row is shown. Otherwise, if either failed (1), the error row is shown. When both are loaded:
     * the hot header and hot rows appear if hot is non-empty, the latest header always appears,
     * then the latest rows follow. Example: no hot comments and 2 latest gives title, poster,
     * album, latest header, then two comments. Two empty lists give the latest header followed by
     * the empty row.
     */
    public final synchronized void refreshItems() {
        List<DetailItem> oldList = items;
        List<DetailItem> newList = new ArrayList<>();

        newList.add(titleItem);
        newList.add(posterItem);
        newList.add(albumItem);

        boolean noComments = false;
        if (hotLoadState == 0 || latestLoadState == 0) {
            // This is a new instance on every call, so DiffUtil treats the loading row as removed
            // and inserted on each refresh while loading.
            newList.add(new DetailItem(8));

        } else if (hotLoadState == 1 || latestLoadState == 1) {
            if (errorItem == null) {
                errorItem = new DetailItem(10);
            }
            newList.add(errorItem);

        } else {
            if (!hotComments.isEmpty()) {
                if (hotHeaderItem == null) {
                    hotHeaderItem = new DetailItem(4, "热门评论");
                }
                newList.add(hotHeaderItem);
                newList.addAll(hotComments);
            } else {
                noComments = true;
            }

            if (latestHeaderItem == null) {
                latestHeaderItem = new DetailItem(6, "最新评论");
            }
            newList.add(latestHeaderItem);
            if (!latestComments.isEmpty()) {
                newList.addAll(latestComments);
                noComments = false;
            }

            if (noComments) {
                if (emptyItem == null) {
                    emptyItem = new DetailItem(9);
                }
                newList.add(emptyItem);
            }

        }

        // The diff runs while both lists are intact, with move detection on. After that, the old
        // list is cleared and items is swapped before dispatchUpdatesTo, so the RecyclerView reads
        // the new list when it rebinds.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(oldList, newList),
                true);
        oldList.clear();
        items = newList;
        diffResult.dispatchUpdatesTo(this);

    }

    /**
     * Items count as the same only when they are the same instance. Contents compare data, extra
     * and type, all by reference.
     */
    final static class ItemDiffCallback extends DiffUtil.Callback {
        private List<DetailItem> oldItems, newItems;

        ItemDiffCallback(List<DetailItem> oldItems, List<DetailItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public final int getNewListSize() {
            return newItems.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DetailItem oldItem = oldItems.get(oldItemPosition);
            DetailItem newItem = newItems.get(newItemPosition);
            return oldItem == newItem;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DetailItem oldItem = oldItems.get(oldItemPosition);
            DetailItem newItem = newItems.get(newItemPosition);
            return oldItem.data == newItem.data && oldItem.extra == newItem.extra && oldItem.type == newItem.type;
        }

    }

    /**
     * Each comment is wrapped as type 5 and appended. Hot is then marked loaded (2) even when data
     * is null or empty, which ends the loading row with no hot section.
     */
    public final void appendHotComments(CommentListResult data) {
        if (data != null) {
            List<CommentInfo> infos = data.comments;
            if (infos != null && infos.size() > 0) {
                for (CommentInfo info : infos) {
                    DetailItem item = new DetailItem(5, info);
                    hotComments.add(item);
                }
            }
        }
        hotLoadState = 2;
        refreshItems();
    }

    /**
     * Serves both the first page and later pages by appending type 7 rows. A non-null result drops
     * the cached error item, so a later failure creates a fresh one. The latest list is marked
     * loaded even on null.
     */
    public final void appendLatestComments(CommentListResult data) {
        if (data != null) {
            List<CommentInfo> infos = data.comments;
            if (infos != null && infos.size() > 0) {
                for (CommentInfo info : infos) {
                    DetailItem item = new DetailItem(7, info);
                    latestComments.add(item);
                }
            }
            errorItem = null;
        }
        latestLoadState = 2;
        refreshItems();
    }

    /**
     * Does nothing unless both arguments are non-null. It creates or updates the title, poster and
     * album items. The album item's extra takes recommendList, which is still null if the like
     * users have not arrived yet. It then refreshes and passes the album info to the cache.
     */
    public final void bindAlbum(AlbumInfo info, VideoUserInfo videoUserInfo) {
        if (info == null || videoUserInfo == null) {
            return;
        }

        ChoicenessItem choicenessItem = new ChoicenessItem(info, videoUserInfo);
        this.albumData = choicenessItem;

        if (this.titleItem == null) {
            this.titleItem = new DetailItem(1, info.title);
        } else {
            this.titleItem.data = info.title;
        }

        if (this.posterItem == null) {
            this.posterItem = new DetailItem(2, choicenessItem);
        } else {
            this.posterItem.data = choicenessItem;
        }

        if (this.albumItem == null) {
            this.albumItem = new DetailItem(3, info);
            this.albumItem.extra = this.recommendList;
        } else {
            this.albumItem.data = info;
            this.albumItem.extra = this.recommendList;
        }
        refreshItems();
        downloadCache.setData(this.albumData.albumInfo, null);
    }

    /**
     * Returns the adapter position of the latest header, or -1 while loading or on error, when
     * that header is not in the list.
     */
    public final int indexOfLatestHeader() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            DetailItem item = getItem(i);
            if (latestHeaderItem == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 also when both lists are loaded but the hot list is empty, since no hot header is
     * added then.
     */
    public final int indexOfHotHeader() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            DetailItem item = getItem(i);
            if (hotHeaderItem == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts only latest comment rows, with no headers and no hot comments. Callers compare it
     * with the server total to decide whether more pages exist.
     */
    public final int getLatestCount() {
        return latestComments.size();
    }
}
