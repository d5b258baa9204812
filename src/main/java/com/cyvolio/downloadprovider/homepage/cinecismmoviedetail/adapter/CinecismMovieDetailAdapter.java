/*
 * Backs the movie detail list with a flat list of CinecismListItem, where each item's type is also
 * its view type: 0 a header, 3 a special item, 1 a comment, 2 a cinecism feed item and 4 a tail
 * item, each with its own holder. The hasHeader, hasSpecialItem and hasTailItem flags track the
 * fixed items. They let comments go in after the top items and other items go in before the tail.
 * Comment rows report taps to AdapterActionCallback, while CommentEventListener and
 * ReplyCountListener update rows in place. ViewAttachListener registers those two listeners only
 * while the RecyclerView is attached to a window.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentChangeListener;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.BaseCinecismViewHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismCommentViewHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismDescViewHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismItemViewHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.RecommendViewHolder;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.ShortCommentDialog;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CinecismMovieDetailAdapter extends RecyclerView.Adapter {
    Context context;
    CinecismCommentManager dataHolder;
    private RecyclerView recyclerView;

    List<CinecismListItem> items = new ArrayList();
    String movieId;
    private String pageFrom;
    /**
     * Long-press menu, created on first use by AdapterActionCallback and reused for every comment
     * after that.
     */
    CommentDialog2 popupMenu;
    public boolean hasHeader;
    public boolean hasSpecialItem;
    private boolean hasTailItem;
    CinecismDetailViewModel viewModel;
    /**
     * Comment dialog, created on first use by either the logged-in path or the post-login
     * callback.
     */
    ShortCommentDialog shareDialog;

    /**
     * refreshItems reworks the comment rows only on the detail page.
     */
    private boolean isDetailPage;

    /**
     * Created once, so the same instances can be registered on attach and removed on detach.
     */
    ActionListener replyCountListener = new ReplyCountListener(this);
    CinecismCommentChangeListener eventListener = new CommentEventListener(this);
    private CinecismMovieDetailAdapter.ItemActionCallback itemActionCallback = new AdapterActionCallback(this);

    public CinecismMovieDetailAdapter(Context context, CinecismDetailViewModel viewModel, CinecismCommentManager dataHolder,
                                      RecyclerView recyclerView, String pageFrom, String movieId) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.viewModel = viewModel;
        this.dataHolder = dataHolder;
        this.pageFrom = pageFrom;
        this.movieId = movieId;

        isDetailPage = "detailpage".equals(pageFrom);

        // Listeners follow the view's attach state, so events reach this adapter only while the
        // list is attached to a window.
        this.recyclerView.addOnAttachStateChangeListener(new ViewAttachListener(this));
    }

    // Wraps at most five comments; the fifth carries the total when more follow.
    public static List<CinecismListItem> createItems(int type, List<CommentInfo2> commInfos, int total) {
        List<CinecismListItem> items = new ArrayList<>();
        int len = commInfos.size();
        if (len > 0) {
            CinecismListItem item;
            // Example: seven comments give five items. The first has showTopLine, the fifth gets
            // showMore with extra set to total, and the loop stops after index 4. With exactly
            // five comments the fifth is also the last, so no showMore is set.
            for (int i = 0; i < len; i++) {
                item = new CinecismListItem(type, commInfos.get(i));
                if (i == 0) {
                    item.showTopLine = true;
                } else {
                    if (i == 4 && i != len - 1) {
                        item.showMore = true;
                        item.extra = total;
                    }
                }
                items.add(item);
                if (i >= 4) {
                    break;
                }
            }
        } else {
            // An empty list yields one placeholder comment row with null data, which refreshItems
            // later removes or puts back.
            items.add(new CinecismListItem(type, null));
        }
        return items;
    }

    /**
     * Restores the comment section after a change. On the detail page it drops the first null-data
     * comment placeholder and gives showTopLine only to the first comment row. It also refreshes
     * the total on any showMore row from the view model, and puts a placeholder back when no
     * comment rows remain. The whole list is redrawn in every case.
     */
    final void refreshItems() {
        if (isDetailPage) {
            if (items != null && !items.isEmpty()) {
                Iterator<CinecismListItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    CinecismListItem next = iterator.next();
                    if (next != null && next.type == 1 && next.data == null) {
                        iterator.remove();
                        break;
                    }
                }
                // Positions are gathered after the placeholder removal, so they index the current
                // list.
                List<Integer> commentsPos = new ArrayList<>();
                int itemCount = getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    CinecismListItem item = getItem(i);
                    if (item != null && item.type == 1) {
                        commentsPos.add(i);
                    }
                }

                if (!commentsPos.isEmpty()) {
                    int size = commentsPos.size();
                    for (int i = 0; i < size; i++) {
                        int itemPos = commentsPos.get(i);
                        if (itemPos < itemCount) {
                            CinecismListItem item = getItem(itemPos);
                            if (i == 0) {
                                item.showTopLine = true;
                            } else {
                                item.showTopLine = false;
                            }
                            if (item.showMore) {
                                // showMore rows show the live comment count, for example 12 after
                                // one deletion from 13.
                                item.extra = viewModel.commentCount.getValue();
                            }
                        }
                    }
                } else {
                    // no comment left: put an empty comment item after the header items
                    int realItemCount = getItemCount();
                    // Same slot rule as addItems position 1: index 0, plus one for a header and
                    // one for a special item; the item is appended when the list is shorter than
                    // that.
                    int pos = 0;
                    if (hasHeader) {
                        pos = 1;
                    }
                    if (hasSpecialItem) {
                        pos += 1;
                    }
                    CinecismListItem item = new CinecismListItem(1, null);
                    if (pos >= realItemCount) {
                        items.add(item);
                    } else {
                        items.add(pos, item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public final CinecismListItem getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Resets the fixed-item flags along with the list but does not notify the view; the caller
     * must do that.
     */
    public final void clearItems() {
        items.clear();
        hasHeader = false;
        hasSpecialItem = false;
        hasTailItem = false;
    }

    /**
     * Position 1 inserts at the top of the comment section. Position 2 inserts before the tail
     * item, or at the end when there is no tail. With a header and a special item toPos is 2; if
     * the list holds only those two, the items are appended. Any other position inserts nothing,
     * though the list is still redrawn.
     */
    public final void addItems(int position, List<CinecismListItem> items1) {
        if (items1 == null) {
            return;
        }
        int itemCount = getItemCount();
        if (1 == position) {
            int toPos = 0;
            if (hasHeader) {
                toPos = 1;
            }
            if (hasSpecialItem) {
                toPos += 1;
            }
            if (toPos >= itemCount) {
                items.addAll(items1);
            } else {
                items.addAll(toPos, items1);
            }
        } else if (2 == position) {
            if (!hasTailItem) {
                items.addAll(items1);
            } else if (itemCount > 0) {
                items.addAll(itemCount - 1, items1);
            }
        }
        notifyDataSetChanged();
    }

    // type 4 goes to the end, type 0 to the top, type 3 right after the top item
    public final void addItem(CinecismListItem item) {
        // Types other than 4, 0 and 3 are not added, but the list is still redrawn.
        int type = item.type;
        if (4 == type) {
            hasTailItem = true;
            items.add(item);
        } else if (0 == type) {
            hasHeader = true;
            items.add(0, item);
        } else if (3 == type) {
            hasSpecialItem = true;

            // Relies on the header sitting at index 0. A header added later also goes to index 0,
            // so the order stays header, then special item.
            if (!hasHeader) {
                items.add(0, item);
            } else {
                items.add(1, item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems, this neither updates the flags nor notifies the view.
     */
    public final void appendItems(List<CinecismListItem> items1) {
        items.addAll(items1);
    }

    @Override
    public final int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow position, so an item's id changes when items before it are added or removed.
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type falls back to a plain holder with the generic item layout.
        if (viewType == 0) {
            return CinecismDescViewHolder.create(context, parent, movieId);
        }
        if (viewType == 3) {
            return CinecismDetailAdapter.create(context, parent, movieId);
        }
        if (viewType == 1) {
            return CinecismCommentViewHolder.create(context, parent, itemActionCallback, viewModel, pageFrom, movieId);
        }
        if (viewType == 2) {
            return CinecismItemViewHolder.create(context, parent, viewModel, pageFrom, movieId);
        }
        if (viewType == 4) {
            return RecommendViewHolder.create(context, parent, viewModel, movieId);
        }
        return new BaseCinecismViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_detail_movie_detail_recycleview_item, parent, false), movieId);

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created above must extend BaseCinecismViewHolder, or this cast fails.
        BaseCinecismViewHolder cinecismViewHolder = (BaseCinecismViewHolder) holder;
        cinecismViewHolder.itemView.setTag(position);
        cinecismViewHolder.bind(getItem(position), position);
    }


    /**
     * Implemented by AdapterActionCallback and handed to comment holders; action ids 1 and 2 are
     * the ones handled there.
     */
    public interface ItemActionCallback {
        void onItemAction(int action, Object obj);

        void onShowMenu(Object obj);
    }
}
