/*
 * Paged list of topic videos for one topic name, built on an exposure-tracking recycler fragment.
 * onCreate reads the content type and topic name from the arguments set by newInstance, and
 * creates the repository, the player manager and a placeholder footer item. initData either runs a
 * TopicLoadTask on the thread pool (type 1) or asks the repository for the first page directly.
 * Results come back through onSuccess or onFailure, and the last page received is passed to the
 * next load. Videos whose gcid is in removedGcids are filtered out of incoming pages.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.recommend.fans.BaseExposureRecyViewFragment;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.CampaignItemBase;
import com.cyvolio.downloadprovider.publiser.campaign.topic.FeedPage;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicCallback;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicLoadTask;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;
import com.cyvolio.downloadprovider.search.ui.adapter.SearchListAdapterBase;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TopicChoicenessFragment extends BaseExposureRecyViewFragment<CampaignItemBase> implements TopicCallback {
    private static final String TAG = "TopicChoicenessFragment";
    /**
     * Last page delivered to onSuccess. It is null until the first success and is then passed to
     * every loadTopicVideos call.
     */
    private FeedPage topicData;
    /**
     * Placeholder item with resType -1. showFooter appends it and hideFooter removes it.
     */
    private VideoFeedItem topicItem;
    private int contentType;
    private String topicName;
    private TopicManager topicRepository;
    /**
     * Gcids to drop from later pages; each entry is used up once it has filtered out one item.
     */
    Set<String> removedGcids = new HashSet<>();
    CampaignItemListener presenter;

    /**
     * Type 1 selects the TopicLoadTask path in initData; the string is the topic whose videos are
     * listed.
     */
    public static TopicChoicenessFragment newInstance(int i, String str) {
        TopicChoicenessFragment recommendRecyListFragment = new TopicChoicenessFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("type", i);
        bundle.putString("topic_name", str);
        recommendRecyListFragment.setArguments(bundle);
        return recommendRecyListFragment;
    }

    @Override
    public final void initData() {
        super.initData();
        showLoading();
        // Type 1 loads through a background task with its own callback; any other type goes
        // straight to the repository's paging path.
        if (this.contentType == 1) {
            ThreadPools.execute(new TopicLoadTask(this.topicRepository, this.topicName,
                                                  new ChoicenessLoadCallback(this)));
        } else {
            loadFirstData();
        }
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        ChoicenessUtils.addHomeDivider(getContext(), recyclerView);
    }

    @Override
    public final void onSuccess(FeedPage data) {
        // A result that arrives after destruction, or a null page, is dropped, so the loading
        // state and hasMore stay as they were.
        if (!isDestroyed && data != null) {
            FeedPage feedPage = data;
            this.topicData = feedPage;
            setHasMore(feedPage.hasMore);
            List<CampaignItemBase> removedItems = data.items;
            // Drop videos whose gcid was removed locally before this page arrived
            if (!this.removedGcids.isEmpty()) {
                Iterator<CampaignItemBase> it = removedItems.iterator();
                while (it.hasNext()) {
                    CampaignItemBase itemBase = it.next();
                    if (itemBase instanceof VideoFeedItem) {
                        // A match removes the item from data.items in place and removes its gcid
                        // from the set, so only the first occurrence is filtered. With {a} and a
                        // page [a, b], only b is added and the set ends up empty.
                        if (this.removedGcids.contains(((VideoFeedItem) itemBase).videoInfo.getGcid())) {
                            it.remove();
                            this.removedGcids.remove(((VideoFeedItem) itemBase).videoInfo.getGcid());
                        }
                    }
                }
            }
            addItems(removedItems);
        }
    }

    @Override
    public final void onParentVisible(boolean parentVisible) {
        super.onParentVisible(parentVisible);
        // visibilityHelper may be absent, so both visibility callbacks check it before using it.
        if (this.visibilityHelper != null) {
            this.visibilityHelper.refresh();
        }
    }

    @Override
    public final void onFirstVisible(boolean firstVisible) {
        super.onFirstVisible(firstVisible);
        if (this.visibilityHelper != null) {
            this.visibilityHelper.setActive(false);
        }
    }

    @Override
    public final void showFooter() {
        super.showFooter();
        if (this.topicItem != null) {
            addItem(this.topicItem);
        }
    }

    @Override
    public final void hideFooter() {
        if (this.topicItem != null) {
            removeItem(this.topicItem);
        }
    }

    /**
     * The first page and every later page both request 8 items.
     */
    @Override
    public final int getPageSize() {
        return 8;
    }

    @Override
    public final int getFirstPageSize() {
        return 8;
    }

    @Override
    public final void loadFirstData() {
        super.loadFirstData();
        new StringBuilder("loadFirstData---------------------------------=mTopicName=").append(this.topicName).append(",pageSize=").append(8);
        // The same repository call serves the first page and later ones. Only the topicData passed
        // in differs between them, and results return to this fragment as the TopicCallback.
        this.topicRepository.loadTopicVideos(this.contentType, this.topicData, this.topicName, this,
                               this.presenter);
    }

    @Override
    public final void loadNextPageData() {
        super.loadNextPageData();
        new StringBuilder("loadNextPageData---------------------------------=mTopicName=").append(this.topicName).append(",pageSize=").append(8);
        this.topicRepository.loadTopicVideos(this.contentType, this.topicData, this.topicName, this,
                               this.presenter);
    }

    @Override
    public final SearchListAdapterBase<CampaignItemBase> createAdapter() {
        // Relies on onCreate having set contentType, topicName and playerManager before the list
        // builds its adapter.
        return new TopicVideoAdapter(this.contentType, this, 1, this.recyclerView, this.playerManager, this.enableReload, this.topicName);
    }

    @Override
    public final void onFailure() {
        // Failures that arrive after destruction are ignored.
        if (!this.isDestroyed) {
            showError();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, contentType stays 0 and topicName stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.contentType = arguments.getInt("type");
            this.topicName = arguments.getString("topic_name");
        }
        TextUtils.isEmpty(this.topicName);
        VideoFeedItem videoFeedItem = new VideoFeedItem();
        this.topicItem = videoFeedItem;
        videoFeedItem.resType = -1;
        // The repository and player manager are created here, before initData and createAdapter
        // use them.
        this.topicRepository = new TopicManager();
        this.playerManager = new VideoPlayerManager(getContext());
    }
}
