/*
 * Builds the search page body as one history list. Its headers are the frequent-words view, a
 * hot-word section, an optional hot-topic section and a title, and a clear-history footer sits
 * below. onCreateView wires these views and starts a background hot-topic load whose results come
 * back through an observed value. onResume attaches the adapter, reloads history on a serial read
 * executor, refreshes frequent words, shows hot words and starts ad loading when ad items exist.
 * onStop reports the hot words and topics that were visible, each only once per flag.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.common.loader.AdLoadTask;
import com.cyvolio.downloadprovider.ad.common.loader.AdManager;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.data.HotTopicLoader;
import com.cyvolio.downloadprovider.search.data.SearchDataSource;
import com.cyvolio.downloadprovider.search.manager.AdLoadCallback;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.manager.SearchDataCallback;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.SearchFrequentView;
import com.cyvolio.downloadprovider.search.ui.headerview.hottopic.SearchHotTopicFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.hotword.SearchHotWordFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;
import com.cyvolio.downloadprovider.search.ui.widget.SearchHistoryClearClickListener;
import com.cyvolio.downloadprovider.search.ui.widget.SearchHistoryListView;
import com.cyvolio.downloadprovider.search.ui.widget.SearchHistoryLoadTask;

import java.util.List;

public class SearchContentFragment extends Fragment {

    static final String TAG = "SearchContentFragment";

    private SearchFrequentView mFrequentView;

    /**
     * The hot-word and hot-topic root views stay hidden until their data is non-empty; the
     * hot-topic pair stays null when the config turns topics off.
     */
    private View mHotWordRootView;
    private SearchHotWordFlowLayout mHotWordFlowLayout;
    private View mHotTopicRootView;
    private SearchHotTopicFlowLayout mHotTopicFlowLayout;
    private SearchHistoryListView mSearchHistoryView;

    private SearchConfigManager mDataManager;

    /**
     * A null or empty list hides the topic section. The call does nothing when topics were never
     * inflated, which the null check on the flow layout detects.
     */
    final void showHotTopics(List<TopicInfo> list) {
        if (mHotTopicFlowLayout != null) {
            if (list == null || list.isEmpty()) {
                mHotTopicRootView.setVisibility(View.GONE);
            } else {
                mHotTopicFlowLayout.setTopics(list);
                mHotTopicRootView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshFrequentView() {
        if (mFrequentView != null) {
            mFrequentView.loadFrequentWords();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to its
        // container.
        View rootView = inflater.inflate(R.layout.search_content_fragment, null);
        mSearchHistoryView = rootView.findViewById(R.id.search_history_view);

        mDataManager = SearchConfigManager.getInstance();

        mFrequentView = new SearchFrequentView(getContext());
        mSearchHistoryView.addHeaderView(mFrequentView);

        // Loaded here and again on every onResume.
        refreshFrequentView();

        // Header order follows the addHeaderView calls: frequent words, hot words, hot topics if
        // enabled, then the title.
        View hotWordLayout = LayoutInflater.from(getContext()).inflate(R.layout.search_hot_word_layout, mSearchHistoryView,
                false);
        mHotWordRootView = hotWordLayout.findViewById(R.id.search_hot_word_root_view);
        mSearchHistoryView.addHeaderView(hotWordLayout);
        mHotWordRootView.setVisibility(View.GONE);
        mHotWordFlowLayout = mHotWordRootView.findViewById(R.id.search_hot_word_flow_layout);

        if (AppConfig.getInstance().searchConfig.isShowHotTopic()) {
            View topicLayout = LayoutInflater.from(getContext()).inflate(R.layout.search_hot_topic_layout, mSearchHistoryView,
                    false);
            mHotTopicRootView = topicLayout.findViewById(R.id.search_hot_topic_root_view);
            mSearchHistoryView.addHeaderView(topicLayout);
            mHotTopicRootView.setVisibility(View.GONE);
            mHotTopicFlowLayout = mHotTopicRootView.findViewById(R.id.search_hot_topic_flow_layout);

            HotTopicMoreClickListener listener = new HotTopicMoreClickListener(this);
            mHotTopicRootView.findViewById(R.id.search_hot_topic_more_icon).setOnClickListener(listener);
            mHotTopicRootView.findViewById(R.id.search_hot_topic_more_text).setOnClickListener(listener);

            // Topics the manager already holds are shown before observing, so cached data appears
            // without waiting for the loader.
            showHotTopics(mDataManager.hotTopics.getValue());

            if (mHotTopicFlowLayout != null) {
                mDataManager.hotTopics.observe(this, new SearchResultObserver(this));
            }
            SearchDataSource dataSource = mDataManager.dataSource;
            SearchDataCallback callback = new SearchDataCallback(mDataManager);
            // Loads topics on a pool thread with a callback bound to the config manager; later
            // updates to hotTopics reach the observer registered above.
            ThreadPools.execute(new HotTopicLoader(dataSource, callback));
        }
        // title header and clear-history footer of the history list
        mSearchHistoryView.titleView = LayoutInflater.from(mSearchHistoryView.getContext())
                .inflate(R.layout.search_title_layout, mSearchHistoryView, false);
        mSearchHistoryView.addHeaderView(mSearchHistoryView.titleView);
        mSearchHistoryView.removeHistoryView = LayoutInflater.from(mSearchHistoryView.getContext())
                .inflate(R.layout.search_remove_history_layout, mSearchHistoryView, false);
        mSearchHistoryView.addFooterView(mSearchHistoryView.removeHistoryView);
        mSearchHistoryView.titleView.setVisibility(View.GONE);
        mSearchHistoryView.removeHistoryView.setVisibility(View.GONE);
        // The adapter is created here but attached only in onResume.
        mSearchHistoryView.adapter = mSearchHistoryView.new HistoryAdapter();
        // ListView's view lookup also searches header and footer views, so this reaches the clear
        // button in the footer added above.
        mSearchHistoryView.findViewById(R.id.remove_history_btn)
                .setOnClickListener(new SearchHistoryClearClickListener(mSearchHistoryView));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSearchHistoryView != null) {
            // The adapter is set after all headers and footers are added. The history is then read
            // on a serial executor, so reads run one at a time.
            mSearchHistoryView.setAdapter(mSearchHistoryView.adapter);
            ThreadPools.SerialExecutors.executeRead(new SearchHistoryLoadTask(mSearchHistoryView));
        }
        refreshFrequentView();

        if (mHotWordFlowLayout != null) {
            boolean visible = false;
            // Hot words come from the shared manager's list, and the section is visible only when
            // that list is non-empty; for example, an empty list leaves it GONE and skips the ad
            // load.
            List<HotWordInfo> data = SearchConfigManager.getInstance().hotWords;
            if (data != null && !data.isEmpty()) {
                mHotWordFlowLayout.setHotWords(data);
                visible = true;
                // load ads
                if (!SearchConfigManager.getInstance().adItems.isEmpty()
                        && mHotWordFlowLayout.getContext() instanceof SearchOperateActivity) {
                    SearchConfigManager manager = SearchConfigManager.getInstance();
                    AdManager adManager = manager.adManager;
                    int size = manager.adItems.size();
                    AdLoadCallback callback = new AdLoadCallback(manager);
                    ThreadPools.execute(new AdLoadTask(adManager, size, callback));
                }
            }
            if (visible) {
                mHotWordRootView.setVisibility(View.VISIBLE);
            } else {
                mHotWordRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // firstLoad makes the report go out once; once it is set to true, later stops skip
        // reporting.
        if (!mHotWordFlowLayout.firstLoad) {
            mHotWordFlowLayout.firstLoad = true;
            // Only items from index 0 up to the visible count are reported; for example, 12 loaded
            // words with 8 visible report the first 8.
            List<WordsFlowItem> items = mHotWordFlowLayout.getDataList()
                    .subList(0, mHotWordFlowLayout.getVisibleCount());
            SearchReporter.reportHotWordShow(SearchOperateActivity.sFrom, items);
        }
        // Topics get the same once-only reporting, skipped entirely when the topic section was
        // never inflated.
        if (mHotTopicFlowLayout != null && !mHotTopicFlowLayout.initial) {
            mHotTopicFlowLayout.initial = true;
            List<WordsFlowItem> items = mHotTopicFlowLayout.getDataList()
                    .subList(0, mHotTopicFlowLayout.getVisibleCount());
            SearchReporter.reportHotTopicShow(SearchOperateActivity.sFrom, items);
        }
    }
}
