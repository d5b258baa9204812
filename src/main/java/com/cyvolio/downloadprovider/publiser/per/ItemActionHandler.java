package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.personal.liked.VideoViewHolder;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.living.LivingInfoViewHolder;
import com.cyvolio.downloadprovider.publiser.per.dynamic.MemberDynamicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the publisher-page and likes lists: each PersonalItem's view type picks its holder.
 * Deleting an item removes it here; the list type tells which page the adapter serves
 * (1 published, 2 liked videos, 3 liked reviews, 4 dynamic).
 */
public class ItemActionHandler extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_PUBLISH_VIDEO = 1;
    public static final int TYPE_PUBLISH_WEBSITE = 2;
    public static final int TYPE_ALBUM = 3;
    public static final int TYPE_WEBSITE_COMMENT = 4;
    public static final int TYPE_LIKED_CINECISM_FEED = 5;
    public static final int TYPE_LIKED_WEBSITE = 6;
    public static final int TYPE_MEMBER_DYNAMIC = 7;
    public static final int TYPE_LIKED_VIDEO = 12;
    public static final int TYPE_LIKED_CINECISM = 16;
    public static final int TYPE_HEADER = 100;

    final CommentActionListener actionListener;
    final String source;
    final RecyclerView recyclerView;
    public final List<PersonalItem> items = new ArrayList<>();
    /** The same list as items. */
    public final List<PersonalItem> itemList = items;
    public int listType;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public ItemActionHandler(CommentActionListener actionListener, String source, RecyclerView recyclerView) {
        this.actionListener = actionListener;
        this.source = source;
        this.recyclerView = recyclerView;
    }

    public final PersonalItem getItem(int position) {
        return this.items.get(position);
    }

    public final void addItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public final void addItems(int position, List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(position, this.items.size()));
        this.items.addAll(at, items);
        notifyItemRangeInserted(at, items.size());
    }

    public final void addItem(int position, PersonalItem item) {
        if (item == null) {
            return;
        }
        int at = Math.max(0, Math.min(position, this.items.size()));
        this.items.add(at, item);
        notifyItemInserted(at);
    }

    public final void removeItem(PersonalItem item) {
        int index = this.items.indexOf(item);
        if (index >= 0) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public final void onItemDeleted(PersonalItem item) {
        removeItem(item);
    }

    public final void onScrollStateChanged(int newState) {
        this.scrollState = newState;
    }

    /**
     * Rebinds what is on screen when the page comes back (counts and states may have changed).
     */
    public final void onStart() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case TYPE_PUBLISH_VIDEO:
                return new PublishVideoViewHolder<>(new PublishVideoCardItem(context), this.actionListener, this);
            case TYPE_PUBLISH_WEBSITE:
                return new PublishWebsiteViewHolder(context, this.actionListener, this);
            case TYPE_ALBUM:
                return new AlbumViewHolder(context, this.actionListener, this);
            case TYPE_WEBSITE_COMMENT:
                return new WebsiteCommentViewHolder(parent, this.actionListener);
            case TYPE_LIKED_CINECISM_FEED:
                return new CinecismViewHolder(parent, this.source);
            case TYPE_LIKED_WEBSITE:
                return new WebsiteViewHolder(parent);
            case TYPE_MEMBER_DYNAMIC:
                return new MemberDynamicViewHolder(parent);
            case TYPE_LIKED_VIDEO:
                return new VideoViewHolder(parent, this.actionListener);
            case TYPE_LIKED_CINECISM:
                return new com.cyvolio.downloadprovider.personal.liked.CinecismViewHolder(parent, this.actionListener);
            case TYPE_HEADER:
            default:
                return LivingInfoViewHolder.create(context);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }
}
