/*
 * Page fragment showing a topic list in one of two tabs, chosen from its arguments: hot (type 0)
 * or followed (type 1). createView sets up the recycler view, the adapter and the listeners, then
 * starts the first load through dispatchUserInvisible. The callbacks in this package write their
 * results back into the fragment's package-visible fields. A FollowTopicObserver is registered
 * with FeedManager in createView and removed in onDestroy.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowSpaceDecoration;
import com.cyvolio.downloadprovider.publiser.campaign.topic.FeedManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicActionCallback;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicListCallback;

public class TopicsFragment extends BasePageFragment  {

    /**
     * 0 for the hot tab and 1 for the follow tab, read from the "type" argument; it stays 0 when
     * the argument is absent.
     */
    int type;
    private LinearLayoutManager layoutManager;

    /**
     * createView reads these arguments back under the same "type" and "mUid" keys.
     */
    public static TopicsFragment newInstance(int type, long uid) {
        TopicsFragment fragment = new TopicsFragment();
        Bundle arg = new Bundle(2);
        arg.putInt("type", type);
        arg.putLong("mUid", uid);
        fragment.setArguments(arg);
        return fragment;
    }

    TopicsAdapter adapter;
    FollowManager2 followManager;

    XRecyclerView recyclerView;

    View loginWarnView;
    private Button needLoginButton;
    UnifiedLoadingView loadingView;
    ErrorBlankView errorView;

    /**
     * Derived from type in createView; RetryClickListener and dispatchUserInvisible use it to pick
     * the request.
     */
    String tabType = "hot";

    LoginHelper loginHelper = LoginHelper.getInstance();

    long uid = -1;
    // 0：无数据，2：加载失败
    int errorType = 2;
    private View rootView;

    public TopicsFragment() {
        followManager = FollowManager2.getInstance();
    }

    /**
     * Loads the list for the current tab. The follow tab shows the login prompt when nobody is
     * logged in and otherwise requests followed topics; any other tab requests hot topics. This
     * method is also called again by FollowTopicObserver after a follow.
     */
    final void dispatchUserInvisible() {
        if (tabType.equals("follow")) {
            if (!LoginHelper.isLoggedIn()) {
                loginWarnView.setVisibility(View.VISIBLE);
                // The loading view is hidden here because no request is made that would hide it.
                loadingView.hide();
            } else {
                // 加载关注的内容
                loadFollowTopics();
            }
        } else {
            loadHotTopics();
        }
    }


    final void loadHotTopics() {
        followManager.requestTopics(tabType, new HotTopicsLoadCallback(this));
    }

    final void loadFollowTopics() {
        // Offset 0 requests the first page; later pages use the item count as the offset.
        followManager.requestFollowTopics(uid, 0, new FirstPageTopicsLoadCallback(this));
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.my_topics_fragment, viewGroup, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            uid = bundle.getLong("mUid", uid);
        }

        switch (type) {
            case 0:
                tabType = "hot";
                topicActions.onLoadFinished();
                break;
            case 1:
                tabType = "follow";
                break;
        }

        loginWarnView = rootView.findViewById(R.id.play_record_list_login_warn);
        needLoginButton = rootView.findViewById(R.id.play_record_list_need_login_btn);
        errorView = rootView.findViewById(R.id.ev_try);
        loadingView = rootView.findViewById(R.id.ulv_loading);
        loadingView.show();

        recyclerView = rootView.findViewById(R.id.topic_rev);
        // Created before the first load below, because the load callbacks write into this adapter
        // and into recyclerView.
        adapter = new TopicsAdapter(getContext(), recyclerView, topicActions);
        adapter.topicType = type;
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FollowSpaceDecoration());
        recyclerView.setPullRefreshEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more is enabled only for the follow tab, where TopicsLoadingListener requests
        // further pages.
        if (type == 0) {
            recyclerView.setLoadingMoreEnabled(false);
        } else {
            recyclerView.setLoadingMoreEnabled(true);
        }
        recyclerView.setLoadingListener(new TopicsLoadingListener(this));
        dispatchUserInvisible();
        needLoginButton.setOnClickListener(new LoginClickListener(this));

        FeedManager feedManager = FeedManager.getInstance();
        TopicActionCallback listener = followListener;
        // The contains check stops a recreated view from registering the same observer twice.
        if (listener != null && !feedManager.listeners.contains(listener)) {
            feedManager.listeners.add(listener);
        }
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public final void onFirstVisible(boolean isVisibleToUser) {
        super.onFirstVisible(isVisibleToUser);
        adapter.topicActions.onLoadStart();
        adapter.topicActions.onRefresh();
    }

    @Override
    public final void onUserVisible(boolean isVisibleToUser, boolean isFirstTime) {
        super.onUserVisible(isVisibleToUser, isFirstTime);
        new StringBuilder("------------topics---------onUserVisible------").append(isVisibleToUser).append("----").append(this.type);
        // Re-reads the visible items with needReportShow false, then has TagReporter report the
        // tab show through onError.
        adapter.refreshVisibleItems();
        topicActions.onError();
    }

    /**
     * Field initializers run at construction, so these objects exist before createView uses them.
     */
    private TopicActionCallback followListener = new FollowTopicObserver(this);
    private TopicListCallback topicActions = new TopicActionsHandler(this);
    private RecyclerView.OnScrollListener scrollListener = new TopicScrollListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops follow events from reaching a destroyed fragment.
        FeedManager.getInstance().listeners.remove(followListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
