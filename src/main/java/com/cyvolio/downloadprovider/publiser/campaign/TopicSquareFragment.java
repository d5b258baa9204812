/*
 * Shows a paged list of topic campaign items fetched through a TopicManager, which reports back to
 * this fragment through the TopicCallback methods. The topic type and name come from the arguments
 * stored by newInstance, and onCreate must read them before any load runs, because every load
 * request and the adapter use them. The first load starts when the fragment first becomes visible.
 * Each successful result replaces the stored FeedPage, which is then passed into the next request.
 * A header item outside the list is exposed and unexposed together with the list rows.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.recommend.fans.BaseExposureRecyViewFragment;
import com.cyvolio.downloadprovider.player.core.VideoPlayerManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.CampaignItemBase;
import com.cyvolio.downloadprovider.publiser.campaign.topic.FeedPage;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicCallback;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;
import com.cyvolio.downloadprovider.search.ui.adapter.SearchListAdapterBase;

public class TopicSquareFragment extends BaseExposureRecyViewFragment<CampaignItemBase> implements TopicCallback {
    private static final String TAG = "TopicSquareFragment";
    private int topicType;
    private String topicName;
    private VideoFeedItem topicHeader;
    private FeedPage topicInfo;
    private TopicManager pageState;
    CampaignItemListener topicListLoader;

    /**
     * Stores the type and topic name under the keys that onCreate reads back. The Bundle capacity
     * of 1 is only a sizing hint, so both entries still fit.
     */
    public static TopicSquareFragment newInstance(int type, String topicName) {
        TopicSquareFragment topicSquareFragment = new TopicSquareFragment();
        Bundle args = new Bundle(1);
        args.putInt("type", type);
        args.putString("topic_name", topicName);
        topicSquareFragment.setArguments(args);
        return topicSquareFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the type stays 0 and the name stays null.
        Bundle args = getArguments();
        if (args != null) {
            topicType = args.getInt("type");
            topicName = args.getString("topic_name");
        }
        if (TextUtils.isEmpty(topicName)) {
        }
        // The header item is not one of the list rows, and its position of -1 lies outside the row
        // indices that start at 0.
        topicHeader = new VideoFeedItem();
        topicHeader.position = -1;
        pageState = new TopicManager();
        // The inherited videoPlayerManager is created here and later handed to the adapter in
        // createAdapter.
        videoPlayerManager = new VideoPlayerManager(getContext());
    }

    @Override
    public final void onFirstVisible() {
        super.onFirstVisible();
        loadFirstData();
    }

    @Override
    public final void onViewCreated(View parentView) {
        super.onViewCreated(parentView);
        ChoicenessUtils.addHomeDivider(getContext(), recyclerView);
    }

    @Override
    public final void onSuccess(FeedPage result) {
        // A result that arrives after destruction, or a null result, is dropped, so no items are
        // added to a torn-down list.
        if (isDestroyed || result == null) {
            return;
        }
        // Keeping this page lets the next loadTopicFeeds call continue from it.
        topicInfo = result;
        setHasMore(result.hasMore);
        addItems(result.items);
    }

    @Override
    public final void onFailure() {
        if (isDestroyed) {
            return;
        }
        showLoadError();
    }

    @Override
    public final void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // The null check covers the case where no autoplay helper exists.
        if (autoPlayHelper != null) {
            autoPlayHelper.refresh();
        }
    }

    @Override
    public final void onUserVisibilityChanged(boolean isUserVisible) {
        // Autoplay is turned off on every user-visibility change, whichever way it goes.
        super.onUserVisibilityChanged(isUserVisible);
        if (autoPlayHelper != null) {
            autoPlayHelper.setPlayEnabled(false);
        }
    }

    @Override
    public final void startExposure() {
        super.startExposure();
        // The header's exposure starts alongside the rows' exposure started by the base class.
        if (topicHeader != null) {
            startItemExposure(topicHeader);
        }
    }

    @Override
    public final void stopExposure() {
        // The base class stops exposure of list rows; the header's exposure is stopped here.
        super.stopExposure();
        if (topicHeader != null) {
            stopItemExposure(topicHeader);
        }
    }


    @Override
    public final int getFirstPageSize() {
        // Both page sizes are 8, which matches the pageSize=8 text built in the load methods.
        return 8;
    }

    @Override
    public final int getNextPageSize() {
        return 8;
    }

    @Override
    public final void loadFirstData() {
        super.loadFirstData();
        showLoading();
        new StringBuilder("loadFirstData mTopicName=").append(topicName).append(",pageSize=8");
        // The flag true marks a first-page load. Because the fragment passes itself as the
        // callback, the result arrives in onSuccess or onFailure.
        pageState.loadTopicFeeds(topicType, topicInfo, topicName, true, this, topicListLoader);
    }

    @Override
    public final void loadNextPageData() {
        super.loadNextPageData();
        new StringBuilder("loadNextPageData mTopicName=").append(topicName).append(",pageSize=8");
        // This is the same request with false for a follow-on page, built from the topicInfo kept
        // from the previous result.
        pageState.loadTopicFeeds(topicType, topicInfo, topicName, false, this, topicListLoader);
    }

    @Override
    public final SearchListAdapterBase<CampaignItemBase> createAdapter() {
        // The adapter receives the topic type and name, the fragment itself and the shared player
        // manager, and the value 2 is passed through unchanged.
        return new TopicVideoAdapter(topicType, this, 2, recyclerView, videoPlayerManager, enableReload, topicName);
    }
}
