/*
 * Adapts a list of ChoicenessItem2 feed entries to a RecyclerView, creating one item view class
 * per viewType and handing binding to ChoicenessItemView.bindData. It also drives exposure
 * reporting: an item is reported as shown when it is bound while the screen is active and the list
 * is not settling. The whole visible range is reported when a fling settles and on resume.
 * onResume and onPause toggle the active flag, and onPause also stops the home player and flushes
 * the reporter. Indexes used here exclude the XRecyclerView header views, which are subtracted
 * from layout manager positions.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.ad.home.ui.ADImageItemViewTemplateUGCStyle;
import com.cyvolio.downloadprovider.ad.home.ui.AdFeedsItemView;
import com.cyvolio.downloadprovider.ad.home.ui.AdVideoCardItemView;
import com.cyvolio.downloadprovider.ad.home.ui.AdVideoItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.base.ChoicenessItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessArticleItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessCardItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessImageItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessShortVideoItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessVideoItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessVoiceItemView;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link HomeChoicenessFragment} 内容列表的适配器
 */
public final class ChoicenessAdapter extends RecyclerView.Adapter {

    /** 适配器的列表元素 */
    public List<ChoicenessItem2> items = new ArrayList<ChoicenessItem2>();

    /** onPause() 时，此集合内的监听者会收到 onHidden() 通知 */
    public Set<ItemVisibilityListener> listeners = new HashSet<>();

    /** 标记播放器开关 */
    public boolean playerEnabled = true;

    /**
     * Host list. While it is null, visibility checks return false and no visible-range reports are
     * made.
     */
    private XRecyclerView recyclerView;
    /**
     * Passed to the video, ad video, ad video card and voice item views, so they all use one
     * player manager.
     */
    private VideoPlayerManager playerManager;
    /**
     * Receives every exposure report; onPause calls flush and then reset on it.
     */
    private ChoicenessReportDelegate reporter;
    private Context context;

    /** 界面是否可见状态 */
    private boolean isActive;
    /** 每次 adapter 调用 refresh() 时都会更新此时间戳 */
    private long lastNotifyTime;
    /** 当前列表的滚动状态 */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public ChoicenessAdapter(Context context, XRecyclerView recyclerView,
                             VideoPlayerManager videoPlayerManager,
                             ChoicenessReportDelegate reporter) {

        this.context = context;
        this.recyclerView = recyclerView;
        this.playerManager = videoPlayerManager;
        this.reporter = reporter;
    }

    /**
     * True only while a fling is coasting. Binds in this state report nothing, and leaving this
     * state triggers a catch-up report of the visible range.
     */
    private boolean isSettling() {
        return scrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    /**
     * 遍历 RecyclerView 当前的子元素。
     */
    private void touchChildren() {
        if (recyclerView == null) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            recyclerView.getChildAt(i);
        }
    }

    /**
     * 更新列表的滚动状态
     */
    public final void setScrollState(int newState) {
        // Fires only on the transition out of settling, for example SETTLING followed by IDLE.
        // Items that went past unreported during the fling are then reported once with
        // isUserScrolling true. Calling again with the same state does not report again.
        if (isSettling() && scrollState != newState) {
            // 惯性滚动结束时，触发一次可见 item 曝光。
            reportVisibleItems(true);
            touchChildren();
        }
        scrollState = newState;
    }

    public final void onTouch(MotionEvent event) {
        // Only ACTION_UP is acted on; down and move events return here.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }

        if (!isSettling()) {
            // 手指抬起且列表不在惯性滚动中
            touchChildren();
        }
    }

    /**
     * 标记可见项目的曝光数据。
     * @param isUserScrolling 是否由滚动停止触发
     */
    private void reportVisibleItems(boolean isUserScrolling) {
        // Needs a LinearLayoutManager because the visible range comes from
        // findFirstVisibleItemPosition and findLastVisibleItemPosition.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int headerCount = recyclerView.getHeaderViewsCount();

        // Layout positions count header views, so subtracting the header count turns them into
        // indexes into items. For example, with 1 header and visible positions 0 to 3, the loop
        // runs over indexes -1 to 2.
        int first = layoutManager.findFirstVisibleItemPosition() - headerCount;
        int last = layoutManager.findLastVisibleItemPosition() - headerCount;

        int realItemCount = getItemCount();
        for (int i = first; i <= last; i++) {
            // Negative indexes (headers, or NO_POSITION minus the header count) and indexes past
            // the data are skipped, so getItemAt is never handed an out-of-range value.
            if (i < 0 || i >= realItemCount) {
                continue;
            }
            ChoicenessItem2 item = getItemAt(i);
            reporter.reportItemShow(isUserScrolling, item);
        }
    }

    /**
     * Does no bounds check, so callers must pass an index from 0 to size minus 1.
     */
    private ChoicenessItem2 getItemAt(int position) {
        return items.get(position);
    }

    /**
     * 如果传入的 position 在 recyclerView 的可视区域内，返回 ture
     */
    private boolean isPositionVisible(int position) {
        // Uses the same header-adjusted range as reportVisibleItems, so position is an index into
        // items, and both ends of the range count as visible.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int headerCount = recyclerView.getHeaderViewsCount();

        int first = layoutManager.findFirstVisibleItemPosition() - headerCount;
        int last = layoutManager.findLastVisibleItemPosition() - headerCount;

        return position >= first && position <= last;
    }

    private void clearListeners() {
        for (ItemVisibilityListener listener : listeners) {
        }
    }

    /**
     * Called from onPause so that every registered listener learns its item is hidden. This method
     * does not remove any listener from the set.
     */
    private void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        for (ItemVisibilityListener listener : listeners) {
            listener.onHidden();
        }
    }

    /**
     * Rebinds only the row that holds item, found by equals through indexOf. An unknown item or an
     * empty list sends no notification.
     */
    public final void notifyItemUpdated(ChoicenessItem2 item) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }

        notifyItemChanged(index);
    }

    /**
     * 增加某个指定 ID 的条目分享次数，并刷新列表。
     * @param itemId 目标条目的 id
     */
    public final void incrementShareCount(String itemId) {
        // Only the first article whose id matches is changed, for example a share count of 4
        // becomes 5. The whole list is then refreshed and the loop stops. A non-article item with
        // the same id is ignored.
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        List<ChoicenessItem2> temp = items;
        if (temp == null) {
            return;
        }

        for (ChoicenessItem2 item : temp) {
            if (item == null) {
                continue;
            }
            if (item.isArticle() && TextUtils.equals(item.id, itemId)) {
                ChoicenessArticleItem article = (ChoicenessArticleItem)item;
                article.info.setShareCount(article.info.getShareCount() + 1);
                refresh();
                return;
            }
        }
    }

    /**
     * Refills the existing list object rather than replacing it, so code that reads adapter.items
     * directly sees the new contents. Null or empty data leaves the adapter empty.
     */
    public final void setItems(List<ChoicenessItem2> data) {
        items.clear();

        if (!CollectionUtils.isEmpty(data)) {
            items.addAll(data);
        }

        // refresh() also records lastNotifyTime, so binds within the next second are reported as
        // coming from a refresh.
        refresh();
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Marks the screen active and re-enables the player flag before the visible items are reported
     * once with isUserScrolling false.
     */
    public final void onResume() {
        isActive = true;
        playerEnabled = true;

        reportVisibleItems(false);
        clearListeners();
    }

    public final boolean isItemVisible(ChoicenessItem2 item) {
        int index = indexOfItem(item);
        return index != -1 && isPositionVisible(index);
    }

    public final int indexOfItem(ChoicenessItem2 item) {
        List<ChoicenessItem2> temp = items;
        if (temp == null) {
            return -1;
        }
        return temp.indexOf(item);
    }

    public final void onPause() {
        // Marking the adapter inactive first stops later binds from reporting. The HOME player is
        // stopped only while playerEnabled is set, flush is called before reset, and listeners are
        // told last.
        isActive = false;
        if (playerEnabled) {
            XmpPlayerManager.getInstance().stopPlayer(PlayerTag.HOME);
        }

        reporter.flush();
        reporter.reset();
        notifyListeners();
    }

    public final void refresh() {
        // The timestamp is taken before notifyDataSetChanged, so the binds that the notification
        // causes measure a passedTime close to zero.
        lastNotifyTime = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * 获取某个 position 的列表项类型，每种类型对应一个布局。
     * @see #onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public final int getItemViewType(int position) {
        // A null entry maps to view type -1, which onCreateViewHolder's switch does not list.
        ChoicenessItem2 item = getItemAt(position);
        return item != null ? item.viewType : -1;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Several types share one view class, for example 5, 6 and 9 all create
        // ADImageItemViewTemplateUGCStyle. Any type not listed leaves view null and skips the
        // layout params below.
        switch (viewType) {
            case 0:
                view = new AdVideoItemView(context, playerManager);
                break;
            case 16:
                view = new AdVideoCardItemView(context, playerManager);
                break;
            case 5:
            case 6:
            case 9:
                view = new ADImageItemViewTemplateUGCStyle(context);
                break;
            case 7:
            case 8:
            case 18:
            case 22:
                view = new ChoicenessVideoItemView(this.context, this, playerManager);
                break;
            case 12:
                view = new ChoicenessShortVideoItemView(context);
                break;
            case 13:
                view = new ChoicenessImageItemView(context);
                break;
            case 47:
            case 49:
                view = new ChoicenessArticleItemView(this.context);
                break;
            case 48:
                view = new ChoicenessVoiceItemView(context, playerManager);
                break;
            case 50:
                view = new ChoicenessCardItemView(context);
                break;
            case 512:
                view = new AdFeedsItemView(context);
                break;
            default:
                view = null;
                break;
        }

        if (view != null) {
            // 保证 item 布局在 recyclerView 中能占满一行
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }

        // The holder keeps this adapter, and onBindViewHolder passes it on to bindData.
        return new ChoicenessViewHolder(view, this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoicenessViewHolder choicenessViewHolder = (ChoicenessViewHolder)holder;
        int itemType = getItemViewType(position);
        ChoicenessItem2 item = getItemAt(position);
        new StringBuilder("onBindViewHolder--position=").append(position).append("|").append(item);
        // Only ChoicenessItemView subclasses receive data here; any other view class gets nothing
        // bound by this adapter.
        if (choicenessViewHolder.itemView instanceof ChoicenessItemView) {
            ((ChoicenessItemView)choicenessViewHolder.itemView).bindData(position, choicenessViewHolder.adapter, itemType, choicenessViewHolder.itemView, item);
        }

        // Each bind is reported only while the screen is active and the list is not settling.
        // Binds during a fling are covered by the catch-up report in setScrollState.
        if (!isSettling() && isActive) {
            // 是否是刚刷新进来的数据
            long passedTime = System.currentTimeMillis() - lastNotifyTime;
            // A bind within 1000 ms of refresh() counts as refresh exposure. For example,
            // notifying at t=5000 and binding at t=5600 gives 600, so fromRefresh is true; binds
            // from later scrolling give false.
            boolean fromRefresh = passedTime <= 1000;
            reporter.reportItemShow(fromRefresh, item);
        }
    }

    /**
     * Objects added to listeners implement this interface. onHidden is its only callback, and it
     * is sent from onPause.
     */
    public interface ItemVisibilityListener {
        void onHidden();
    }
}
