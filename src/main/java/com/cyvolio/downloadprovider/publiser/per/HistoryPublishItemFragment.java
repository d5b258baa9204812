package com.cyvolio.downloadprovider.publiser.per;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.PublishApi;
import com.cyvolio.downloadprovider.publiser.per.model.AlbumFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.model.PublishVideoFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.model.PublishWebsiteFeedInfo;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The "published" page of a publisher: the user's videos, websites and albums, newest first, paged
 * by the cursor of the last entry. A newly published website is put on top; deleting an own item
 * lowers the count.
 */
public class HistoryPublishItemFragment extends HistoryItemFragment {
    /** Hears the total count once the first page is loaded. */
    public interface CountCallback {
        void onCountLoaded(Integer count);
    }

    /** Hears later changes of the total count (a publish or a delete). */
    public interface CountListener {
        void onCountUpdated(Integer count);
    }

    /** Rebinds the rows on screen (e.g. after the feed changed elsewhere). */
    static final class FeedHelper {
        final void update(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            if (first >= 0 && last >= first) {
                recyclerView.getAdapter().notifyItemRangeChanged(first, last - first + 1);
            }
        }
    }

    /** The "follow this publisher" prompt shown after signing in from the page. */
    static final class FollowDialog extends Dialog {
        final TextView followButton;

        FollowDialog(Context context) {
            super(context);
            this.followButton = new TextView(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            this.followButton.setPadding(padding, padding, padding, padding);
            this.followButton.setText(R.string.publisher_following);
            setContentView(this.followButton);
        }
    }

    UnifiedLoadingView blankView;
    View progressLayout;
    PersonalItem headerItem;
    CountCallback countCallback;
    CountListener countListener;
    FollowDialog followDialog;
    GestureDetector touchHelper;
    final FeedHelper feedHelper = new FeedHelper();
    final PublishApi feedLoader = new PublishApi(false);
    private WebsitePublishSuccessReceiver publishReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.countCallback = new CountCallback() {
            @Override
            public void onCountLoaded(Integer count) {
                totalCount = count;
            }
        };
        this.countListener = new CountListener() {
            @Override
            public void onCountUpdated(Integer count) {
                totalCount = count;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_publish, container, false);
        this.recyclerView = (XRecyclerView) root.findViewById(R.id.history_publish_list);
        this.loadingView = (UnifiedLoadingView) root.findViewById(R.id.history_publish_loading);
        this.blankView = (UnifiedLoadingView) root.findViewById(R.id.history_publish_blank);
        this.progressLayout = root.findViewById(R.id.history_publish_progress);
        this.emptyView = root.findViewById(R.id.history_publish_empty);
        this.errorView = root.findViewById(R.id.history_publish_error);
        this.errorView.setOnClickListener(new PublishClickListener(this));
        this.emptyView.setOnClickListener(new HistoryClickListener(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setPullRefreshEnabled(false);
        this.adapter = new ItemActionHandler(this, "publisher_history", this.recyclerView);
        this.adapter.listType = 1;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(new HistoryRefreshListener(this));
        this.touchHelper = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        this.recyclerView.setOnTouchListener(new HistoryTouchListener(this));
        this.publishReceiver = new WebsitePublishSuccessReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.publishReceiver, new IntentFilter("action_website_publish_success"));
        this.loadingView.show();
        this.cursor = 0;
        loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        if (this.publishReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.publishReceiver);
        }
        super.onDestroyView();
    }

    final void loadData() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.feedLoader.load(this.userId, this.cursor, new HistoryFeedLoadCallback(this));
    }

    final void reload() {
        this.cursor = 0;
        this.adapter.items.clear();
        this.adapter.notifyDataSetChanged();
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setLoadingMoreEnabled(true);
        this.loadingView.show();
        loadData();
    }

    static void handleViewClick(HistoryPublishItemFragment fragment) {
        fragment.reload();
    }

    final void showErrorView() {
        this.errorView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Asks to follow the publisher (after a sign-in from this page), unless already followed.
     */
    final void followPublisher() {
        if (isOwnPage() || FollowManager2.getInstance().isFollowing(this.userId) || getContext() == null) {
            return;
        }
        this.followDialog = new FollowDialog(getContext());
        this.followDialog.show();
        FollowManager2.getInstance().follow(this.userId, true, new HistoryFollowCallback(this));
    }

    @Override
    final int viewTypeOf(PersonalFeedInfo info) {
        if (info instanceof PublishVideoFeedInfo) {
            return ItemActionHandler.TYPE_PUBLISH_VIDEO;
        }
        if (info instanceof PublishWebsiteFeedInfo) {
            return ItemActionHandler.TYPE_PUBLISH_WEBSITE;
        }
        if (info instanceof AlbumFeedInfo) {
            return ItemActionHandler.TYPE_ALBUM;
        }
        return -1;
    }

    /**
     * The items of the list whose entries are not shown yet (same cursor), in order.
     */
    static List<PersonalItem> mergeNewItems(HistoryPublishItemFragment fragment, List list, List<PersonalItem> existing) {
        Set<Long> shown = new HashSet<>();
        for (PersonalItem item : existing) {
            if (item.data instanceof PersonalFeedInfo) {
                shown.add(((PersonalFeedInfo) item.data).getCursor());
            }
        }
        List<PersonalItem> fresh = new ArrayList<>();
        for (PersonalItem item : toPersonalItems(fragment, list)) {
            if (!shown.contains(((PersonalFeedInfo) item.data).getCursor())) {
                fresh.add(item);
            }
        }
        return fresh;
    }

    /**
     * Action 13 is an own item deleted from the list: the count goes down by one.
     */
    @Override
    public final void onAction(int type, Object data) {
        if (type == 13) {
            this.totalCount = Math.max(0, (this.totalCount == null ? 0 : this.totalCount) - 1);
            this.countListener.onCountUpdated(this.totalCount);
            if (this.adapter.getItemCount() == 0) {
                showEmptyView();
            }
        }
    }
}
