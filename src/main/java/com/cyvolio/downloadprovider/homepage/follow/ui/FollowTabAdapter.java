package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.FollowFeedViewHolder;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.NoFeedViewHolder;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.RecommendListViewHolder;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.ViewHolder;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the follow tab, rebuilt from FollowListModel by refreshItems according to the list
 * state: 1 signed out and 2 following nobody show the recommended users; 3 following users with
 * no feed shows a "no updates" row and then the recommendations; 4 more feeds to load, 5 all
 * feeds loaded (with an end row) and 6 loading show the followed users' feed.
 */
public final class FollowTabAdapter extends FollowAdapterBase {
    static final int TYPE_NO_FEED = 8;
    private final Context context;
    private final FollowListModel listModel;
    final List<BindData> rows = new ArrayList<>();

    FollowTabAdapter(Context context, FollowListModel listModel) {
        this.context = context;
        this.listModel = listModel;
    }

    public final void refreshItems() {
        this.rows.clear();
        int status = this.listModel.status;
        if (status == 1 || status == 2) {
            this.rows.addAll(this.listModel.recommendItems);
        } else if (status == 3) {
            this.rows.addAll(this.listModel.visibleItems);
            this.rows.add(new BindData(TYPE_NO_FEED));
            this.rows.addAll(this.listModel.recommendItems);
        } else {
            this.rows.addAll(this.listModel.visibleItems);
            this.rows.addAll(this.listModel.feedItems);
            if (status == 5 && !this.listModel.feedItems.isEmpty()) {
                this.rows.add(this.listModel.footerItem);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected final void onIdle() {
    }

    @Override
    protected final void onPrefetch(int position, boolean z) {
    }

    @Override
    public final int getItemViewType(int position) {
        super.getItemViewType(position);
        return this.rows.get(position).type;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (viewType) {
            case 5:
                return new FollowFeedViewHolder(inflater, parent);
            case 9:
                return new RecommendListViewHolder(this.context, ViewHolder.From.REC_FOLLOW);
            case TYPE_NO_FEED:
                return new NoFeedViewHolder(inflater, parent);
            default:
                return new TextRowHolder((TextView) inflater.inflate(R.layout.follow_tab_text_row, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(this.rows.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    /** Header of the recommendations (7) and end of the feed (6). */
    static final class TextRowHolder extends ViewHolder {
        TextRowHolder(TextView view) {
            super(view);
        }

        @Override
        public final void bind(BindData bindData) {
            ((TextView) this.itemView).setText(bindData.type == 7 ? "推荐关注" : bindData.type == 6 ? "没有更多了" : "");
        }
    }
}
