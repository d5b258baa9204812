/*
 * Feeds a topic's mixed list of campaign items into a RecyclerView and reports what the user sees.
 * Each item's resType chooses its holder: album collection, video or website, or the load-more
 * footer when there is no item. Resume and unhide report the visible rows, and exposure changes
 * report single items. On pause the adapter may release the topic player, then reports leaving the
 * page and resets the topic's report state. The sort type becomes the "hot" or "new" tag on each
 * report.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.R;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.CampaignItemBase;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.search.ui.adapter.LoadMoreFooterHolder;
import com.cyvolio.downloadprovider.search.ui.adapter.LoadMoreSupport;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;
import com.cyvolio.downloadprovider.search.ui.adapter.SearchListAdapterBase;

public final class TopicVideoAdapter extends SearchListAdapterBase {
    /**
     * Starts true and is set true again on every visibility change; nothing in this class clears
     * it, and onPause releases the topic-collect player only while it is true.
     */
    boolean reportPending = true;
    private int topicId;
    private int sortType;
    private RecyclerView recyclerView;
    private VideoPlayerManager playerHelper;
    private String fromPage;
    
    public TopicVideoAdapter(int topicId, LoadMoreSupport.OnLoadMoreListener onLoadMoreListener, int sortType, RecyclerView recyclerView, VideoPlayerManager playerHelper, boolean enableReload, String fromPage) {
        super(onLoadMoreListener, enableReload);
        this.topicId = topicId;
        this.sortType = sortType;
        this.recyclerView = recyclerView;
        this.playerHelper = playerHelper;
        this.fromPage = fromPage;
    }
    
    @Override
    public final int getViewType(int position) {
        // The base result is discarded; the view type comes only from the item.
        super.getViewType(position);
        CampaignItemBase item = (CampaignItemBase) getItem(position);
        // A null item yields -1, which onCreateViewHolder turns into the load-more footer.
        if (item == null) {
            return -1;
        }
        return item.resType;
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerBaseViewHolder viewHolder = null;
        // Types 10, 1 and 5 map to the collection, video and website holders; any other type
        // except -1 leaves the holder null.
        switch (viewType) {
            case 10:
                viewHolder = new CollectionItemHolder(parent.getContext(), topicId, sortType, fromPage);
                break;
            case 1:
                viewHolder = new TopicVideoHolder(parent.getContext(), topicId, sortType, fromPage, playerHelper,
                        this);
                break;
            case 5:
                viewHolder = new TopicWebsiteHolder(parent.getContext(), topicId, sortType, fromPage);
                break;
            case -1:
                // pull-up-refresh footer
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pull_up_refresh_item,
                        null);
                // Inflating with a null parent drops the layout's own params, so full-width,
                // wrap-content params are set by hand.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                viewHolder = new LoadMoreFooterHolder(itemView);
                break;
        }
        return viewHolder;
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // Only the player release depends on reportPending; the page-leave report and the report
        // reset run on every pause.
        if (reportPending) {
            XmpPlayerManager.getInstance().release(PlayerTag.TOPIC_COLLECT);
        }
        TopicReportHelper.reportPageLeave(topicId, getSortTag(), fromPage);
        TopicReportHelper.resetReport(topicId);
    }
    
    @Override
    public final void onItemExposed(int position, boolean showing) {
        super.onItemExposed(position, showing);
        // Null items are not reported.
        CampaignItemBase item = (CampaignItemBase) getItem(position);
        if (item != null) {
            TopicReportHelper.reportItemShow(topicId, showing, item, getSortTag(), fromPage);
        }
    }
    
    @Override
    public final void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Any visibility change sets the release flag again. Becoming visible reports the current
        // rows with isShow false, while onResume passes true.
        reportPending = true;
        if (!isHidden) {
            reportVisibleItems(false);
        }
    }
    
    @Override
    public final void onResume() {
        // This override does not call super; it only reports the visible rows as shown.
        reportVisibleItems(true);
    }
    
    // Reports every item currently visible in the list.
    private void reportVisibleItems(boolean isShow) {
        if (recyclerView != null) {
            // Assumes a LinearLayoutManager; both positions are -1 (NO_POSITION) when nothing is
            // laid out.
            int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int endVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalCount = getItemCount();
            for (int i = firstVisible; i <= endVisible; i++) {
                // The bounds check drops -1 and positions past the item count. For example, first
                // -1 and last -1 reports nothing, and first 2 with last 5 over 4 items reports
                // rows 2 and 3.
                if (i >= 0 && i < totalCount) {
                    CampaignItemBase item = (CampaignItemBase) getItem(i);
                    if (item != null) {
                        TopicReportHelper.reportItemShow(topicId, isShow, item, getSortTag(), fromPage);
                    }
                }
            }
        }
    }
    
    private String getSortTag() {
        // Sort type 1 gives "hot"; 2 and every other value give "new".
        switch (sortType) {
            case 1:
                return "hot";
            case 2:
                return "new";
            default:
                return "new";
        }
    }
}
