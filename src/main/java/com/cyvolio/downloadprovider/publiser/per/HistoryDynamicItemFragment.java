package com.cyvolio.downloadprovider.publiser.per;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.PublishApi;
import com.cyvolio.downloadprovider.publiser.per.dynamic.DynamicManager;
import com.cyvolio.downloadprovider.publiser.per.dynamic.ItemData;
import com.cyvolio.downloadprovider.publiser.per.model.CinecismFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.model.WebsiteCommentInfo;
import com.cyvolio.downloadprovider.publiser.per.model.WebsiteFeedInfo;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The "dynamic" page of a publisher: what the user liked (websites, reviews) and the website
 * comments they wrote, newest first; on the own page the latest member message is shown on top.
 */
public class HistoryDynamicItemFragment extends HistoryItemFragment {
    /** Hears the first page's total, or that loading failed. */
    public interface LoadListener {
        void onLoaded(int count);

        void onLoadFailed();
    }

    /** Long-press menu of a comment: copy or report it. */
    static final class CommentMenuDialog extends Dialog {
        CommentInfo targetComment;

        CommentMenuDialog(Context context, HistoryDynamicItemFragment fragment) {
            super(context);
            LinearLayout menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            TextView copy = new TextView(context);
            copy.setText(R.string.comment_menu_copy);
            copy.setPadding(padding, padding, padding, padding);
            copy.setOnClickListener(new CopyCommentClickListener(fragment));
            TextView report = new TextView(context);
            report.setText(R.string.comment_menu_report);
            report.setPadding(padding, padding, padding, padding);
            report.setOnClickListener(new ReportCommentClickListener(fragment));
            menu.addView(copy);
            menu.addView(report);
            setContentView(menu);
        }
    }

    Context context;
    boolean destroyed;
    LoadListener loadListener;
    CommentMenuDialog commentMenuDialog;
    com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog commentInputBar;
    PersonalItem<ItemData> dynamicItem;
    final PublishApi feedLoader = new PublishApi(true);
    private final AdapterCallbackListener dynamicListener = new AdapterCallbackListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DynamicManager.DynamicManagerHolder.getInstance().listeners.add(this.dynamicListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.context = inflater.getContext();
        View root = inflater.inflate(R.layout.fragment_history_dynamic, container, false);
        this.recyclerView = (XRecyclerView) root.findViewById(R.id.history_dynamic_list);
        this.loadingView = (UnifiedLoadingView) root.findViewById(R.id.history_dynamic_loading);
        this.errorView = root.findViewById(R.id.history_dynamic_error);
        this.emptyView = root.findViewById(R.id.history_dynamic_empty);
        this.errorView.setOnClickListener(new ReloadClickListener(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setPullRefreshEnabled(true);
        this.adapter = new ItemActionHandler(this, "publisher_dynamic", this.recyclerView);
        this.adapter.listType = 4;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(new LoadMoreListener(this));
        this.recyclerView.setOnTouchListener(new FragmentTouchListener(this));
        this.commentMenuDialog = new CommentMenuDialog(this.context, this);
        this.loadingView.show();
        if (isOwnPage()) {
            DynamicManager.DynamicManagerHolder.getInstance().refresh();
        }
        refresh();
        return root;
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        DynamicManager.DynamicManagerHolder.getInstance().listeners.remove(this.dynamicListener);
        super.onDestroy();
    }

    /**
     * Loads the page again from the first entry (pull to refresh, retry).
     */
    final void refresh() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.cursor = 0;
        this.adapter.items.clear();
        if (this.dynamicItem != null) {
            this.adapter.items.add(this.dynamicItem);
        }
        this.adapter.notifyDataSetChanged();
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setLoadingMoreEnabled(true);
        this.feedLoader.load(this.userId, 0L, new DynamicItemLoadCallback(this));
    }

    /**
     * Loads the page after the last entry shown (load-more).
     */
    final void loadMore() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.feedLoader.load(this.userId, this.cursor, new DynamicItemLoadCallback(this));
    }

    /**
     * After the real-name check passed: the page is loaded again.
     */
    final void reloadData() {
        refresh();
    }

    final void showErrorView() {
        this.errorView.setVisibility(View.VISIBLE);
    }

    final void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    final int viewTypeOf(PersonalFeedInfo info) {
        if (info instanceof WebsiteCommentInfo) {
            return ItemActionHandler.TYPE_WEBSITE_COMMENT;
        }
        if (info instanceof CinecismFeedInfo) {
            return ItemActionHandler.TYPE_LIKED_CINECISM_FEED;
        }
        if (info instanceof WebsiteFeedInfo) {
            return ItemActionHandler.TYPE_LIKED_WEBSITE;
        }
        return -1;
    }

    /**
     * Shows the latest member message on top of the own page (null removes it).
     */
    static void showDynamic(HistoryDynamicItemFragment fragment, ItemData data) {
        if (fragment.dynamicItem != null) {
            fragment.adapter.removeItem(fragment.dynamicItem);
            fragment.dynamicItem = null;
        }
        if (data != null && fragment.isOwnPage()) {
            fragment.dynamicItem = new PersonalItem<>(data, ItemActionHandler.TYPE_MEMBER_DYNAMIC);
            fragment.adapter.addItem(0, fragment.dynamicItem);
        }
    }

    static void handleDynamicChanged(HistoryDynamicItemFragment fragment, ItemData data) {
        if (fragment.adapter != null) {
            showDynamic(fragment, data);
        }
    }

    /**
     * Removes the row of a deleted website comment.
     */
    static void removeComment(HistoryDynamicItemFragment fragment, long commentId) {
        Iterator<PersonalItem> it = new ArrayList<>(fragment.adapter.items).iterator();
        while (it.hasNext()) {
            PersonalItem item = it.next();
            if (item.data instanceof WebsiteCommentInfo
                    && ((WebsiteCommentInfo) item.data).getBaseCommentInfo().getId() == commentId) {
                fragment.adapter.removeItem(item);
            }
        }
    }

    /**
     * The statistics name of a comment's resource type.
     */
    static String getReportType(int type) {
        switch (type) {
            case 1:
                return "shortvideo";
            case 2:
                return "web_url";
            case 3:
                return "news_album";
            case 4:
                return "cinecism";
            default:
                return "other";
        }
    }

    /**
     * Action 12 is a long press on a comment: its menu opens.
     */
    @Override
    public final void onAction(int type, Object data) {
        if (type == 12 && data instanceof CommentInfo) {
            this.commentMenuDialog.targetComment = (CommentInfo) data;
            this.commentMenuDialog.show();
        }
    }
}
