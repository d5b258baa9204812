/*
 * Shows the online-play home feed (a banner carousel, category cards, ads and watch-history cards)
 * in a pull-to-refresh RecyclerView, and launches the play and browse screens. onAttach starts the
 * hot-list and op-list requests, an ad config refresh and a low-memory receiver. Results come back
 * through the HomeContract.DataView callbacks. showCards, showBanners and showOnlinePlay each set
 * a bit in loadState, and rebuildAdapter builds the list only once both bits are set and the
 * activity is created. Ads, banner ads and history are then patched into the adapter's items in
 * place. Every navigation goes through startActivityWhenReady, which parks one pending launch
 * until the presenter reports it can play or showLoading arrives.
 */
package com.cyvolio.video.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.michael.corelib.config.CoreConfig;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.feedback.view.SpamFeedbackDialog;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.modle.db.VideoDbManager;
import com.cyvolio.video.common.modle.net.NetManager2;
import com.cyvolio.video.common.report.EventStatistics;
import com.cyvolio.video.common.util.AppInfoUtil;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.NetworkUtil;
import com.cyvolio.video.common.util.StatusBarUtil;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.view.ListItemAnimator;
import com.cyvolio.video.common.view.MultipleStatusView;
import com.cyvolio.common.commonview.RoundProgressBar;
import com.cyvolio.video.common.view.RoundViewPager;
import com.cyvolio.video.common.view.XLToast;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.ad.HomePresenter;
import com.cyvolio.video.home.adapter.HomeAdapter;
import com.cyvolio.video.home.adapter.VideoListProvider;
import com.cyvolio.video.home.adapter.item.BannerItemDelegate;
import com.cyvolio.video.home.adapter.item.ClassifyItemDelegate;
import com.cyvolio.video.home.adapter.item.HomeAdAdapter;
import com.cyvolio.video.home.adapter.item.HomeLikeAdapter;
import com.cyvolio.video.home.config.AdConfigManager;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.CardItem;
import com.cyvolio.video.home.modle.bean.ClassifyItemBean;
import com.cyvolio.video.home.modle.HomeCacheManager;
import com.cyvolio.video.home.modle.net.BannerRespChecker;
import com.cyvolio.video.home.modle.net.HotListChecker;
import com.cyvolio.video.home.modle.net.request.HotListRequest;
import com.cyvolio.video.home.modle.net.request.OpListRequest;
import com.cyvolio.video.home.stats.OnlinePlayStats;
import com.cyvolio.video.home.view.HomeContract;
import com.cyvolio.zxpulltorefresh.library.PullToRefreshBase;
import com.cyvolio.zxpulltorefresh.library.PullToRefreshRecyclerView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 影音频道在线播放主界面 <br>
 */
public class HomeFragment extends BaseHomeFragment implements View.OnClickListener,
        com.cyvolio.video.home.view.HomeContract.DataView {
    /**
     * Log tag; the class never reads it.
     */
    public final String TAG = "HomeFragment";
    //从第一页开始加载
    int pageIndex = 1;
    //是否还有更多
    boolean hasMore = false;
    //分类、OP位加载完毕状态
    final int cardFlag = 1;
    /**
     * Second bit of loadState; together with cardFlag, a fully loaded state is 1 | 2 = 3.
     */
    final int bannerFlag = 1 << 1;
    /**
     * Bit mask of cardFlag and bannerFlag. Only markLoaded sets bits. loadData, reloadData and
     * refreshData reset it to 0, which makes rebuildAdapter and applyChannelPositions wait for
     * fresh data.
     */
    int loadState;
    /**
     * Makes loadData a no-op while true. onVisible clears it before reloading, and resetRequesting
     * clears it as well.
     */
    boolean requesting = false;
    /**
     * Makes the first scroll-state change send an extra exposure report. This covers what was
     * visible before the user moved the list.
     */
    boolean firstShow = true;
    /**
     * A single slot: a later startActivityWhenReady replaces an earlier launch that has not yet
     * run.
     */
    private Runnable pendingAction;
    private View rootView;
    private View titleLayout;
    private View historyContainer;
    private ImageView historyIcon;
    private TextView historyNameView;
    private TextView historyTimeView;
    private View pluginLoadingView;
    /**
     * Most recent history entry, read by the history-bar click and by onPageScrolled to decide
     * whether the bar may show.
     */
    LocalHistoryBean latestHistory;
    PullToRefreshRecyclerView refreshView;
    List<CardBean> cardList;
    List<BannerBean> bannerList;
    private List<AdData> adList;
    private List<AdData> bannerAdList;
    private List<LocalHistoryBean> historyList;
    HomeAdapter homeAdapter;
    MultipleStatusView statusView;
    HomeContract.ViewActions presenter;
    /**
     * Categories of videos reported as exposed since onVisible cleared it. onInvisible joins them
     * into the exit report.
     */
    private HashSet<String> categorySet = new HashSet<String>();
    /**
     * True from showCardIndex until showLoading or showErrorCode. onClick ignores every tap while
     * it is set.
     */
    private boolean pluginLoading = false;
    private BroadcastReceiver lowMemoryReceiver;
    /**
     * After showOnlinePlay this holds exactly one type-to-position entry, because the map is
     * cleared before each put.
     */
    private HashMap<String, Integer> channelPositions;
    private HomeCardBuilder cardBuilder = new HomeCardBuilder();
    private boolean viewCreated = false;
    private long enterTime = 0;
    /**
     * Used as the history bar's translationX to park it fully off the right edge of the screen.
     */
    private int screenWidth;
    boolean historyAnimating = false;
    private boolean historyHidden = false;
    private boolean historyShown = false;

    /**
     * Time showAds received ads. Ad clicks report the milliseconds elapsed since then as
     * show_time.
     */
    long adLoadTime;
    long bannerAdLoadTime;
    /**
     * Millisecond timestamp string set on each reloadData. It tags the exposure reports sent by
     * reportVisibleVideos.
     */
    private String requestId;

    // 上报广告点击
    static void reportAdClick(View view, AdData adData, String source, long showTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("onlineplay_source", source);
        params.put("show_time", String.valueOf(showTime));
        adData.reportClick(view, params);
    }

    /**
     * A null video is ignored. The launch always goes through the pending-action path. The channel
     * click event is sent only when report is true; banner clicks pass false and send their own
     * event. A video without a CardBean reports empty channel, channelid and titleid.
     */
    private void playVideo(VideoInfoBean video, boolean report) {
        if (video == null) {
            return;
        }
        startActivityWhenReady("com.cyvolio.video.activity.PlayActivity", new VideoInfoIntentFiller(this, video));
        if (report) {
            CardBean cardBean = video.getCardBean();
            String xlid = video.getXlid();
            String sidStr = video.getSidStr();
            String category = video.getCategory();
            String newUpdate = video.getNewUpdate();
            String showTime = video.getShowTime();
            String score = video.getScore();
            int position = video.getPosition();
            String channel;
            if (cardBean == null) {
                channel = "";
            } else {
                channel = cardBean.getName();
            }
            String channelId = cardBean == null ? "" : cardBean.getId();
            String titleId = cardBean == null ? "" : cardBean.getStyle();
            String sourceStr = video.getSourceStr();
            String workName = video.getWorkName();
            HashMap<String, String> params = new HashMap<>();
            params.put("id", xlid);
            params.put("sid", sidStr);
            params.put("type", category);
            params.put("curnum", newUpdate);
            params.put("year", showTime);
            params.put("score", score);
            // rn is the video's own stored position, not a list index.
            params.put("rn", String.valueOf(position));
            // Only the free-text fields are URL-encoded, using the default-charset
            // URLEncoder.encode; ids and numbers go in raw.
            if (channel != null) {
                params.put("channel", URLEncoder.encode(channel));
            }
            params.put("channelid", channelId);
            params.put("titleid", titleId);
            params.put("source", sourceStr);
            if (workName != null) {
                params.put("title", URLEncoder.encode(workName));
            }
            EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_channel_click", params);
        }
    }

    /**
     * Called from the list's scroll listener. State 0 is RecyclerView's idle state, so exposure is
     * reported each time scrolling settles.
     */
    static void onListScrollStateChanged(HomeFragment fragment, int newState) {
        if (fragment.firstShow) {
            fragment.firstShow = false;
            fragment.reportVisibleVideos(false);
        }
        if (newState == 0) {
            fragment.reportVisibleVideos(false);
        }
    }

    /**
     * The click is handled first, then reported with the time since the last showAds. Example: ads
     * stored at 10,000 ms and tapped at 13,500 ms report 3500.
     */
    static void onAdClick(HomeFragment fragment, View view, AdData adData) {
        if (adData != null) {
            adData.handleClick(view);
            reportAdClick(view, adData, "", System.currentTimeMillis() - fragment.adLoadTime);
        }
    }

    /**
     * Jump type 2 with an attached video plays it and sends a slide event whose rank is position +
     * 1, so the first banner reports rn 1. Jump type 999999999 only reports an ad click timed from
     * bannerAdLoadTime. Any other type, or type 2 without a video, does nothing.
     */
    static void onBannerClick(HomeFragment fragment, View view, BannerBean banner) {
        if (banner != null) {
            if (banner.getJumpType() == 2) {
                if (banner.getExt() != null && banner.getExt().getVideo() != null) {
                    VideoInfoBean video = banner.getExt().getVideo();
                    fragment.playVideo(video, false);
                    String xlid = video.getXlid();
                    String sidStr = video.getSidStr();
                    String category = video.getCategory();
                    int rank = banner.getPosition() + 1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", xlid);
                    params.put("sid", sidStr);
                    params.put("type", category);
                    params.put("rn", String.valueOf(rank));
                    EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_slide_click", params);
                    return;
                }
            } else if (banner.getJumpType() == 999999999) {
                AdData adData = banner.getAdData();
                if (adData != null) {
                    reportAdClick(view, adData, "", System.currentTimeMillis() - fragment.bannerAdLoadTime);
                }
            }
        }
    }

    static void onVideoClick(HomeFragment fragment, VideoInfoBean video) {
        fragment.playVideo(video, true);
    }

    /**
     * The jump type picks the target screen from link, category or watch_history. The more-click
     * event is sent even for an unknown type. clickid is "more_" plus the name; a null name
     * becomes "more_null" through String.valueOf.
     */
    static void onCardMoreClick(HomeFragment fragment, CardBean card) {
        if (card != null) {
            String jumpType = card.getJumpType();
            if ("link".equals(jumpType)) {
                fragment.startActivityWhenReady("com.cyvolio.video.activity.TopicActivity", new PlayLinkIntentFiller(fragment, card));
            } else if ("category".equals(jumpType)) {
                fragment.startActivityWhenReady("com.cyvolio.video.activity.AllVideoActivity", new CategoryIntentFiller(fragment, card));
            } else if ("watch_history".equals(jumpType)) {
                fragment.startActivityWhenReady("com.cyvolio.video.activity.WatchHistoryActivity", new OnlinePlayTabSourceFiller(fragment));
            }
            String name = card.getName();
            String channel = card.getName();
            String channelId = card.getId();
            HashMap<String, String> params = new HashMap<>();
            params.put("clickid", URLEncoder.encode("more_".concat(String.valueOf(name))));
            if (channel != null) {
                params.put("channel", URLEncoder.encode(channel));
            }
            params.put("channelid", channelId);
            EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_channel_more_click", params);
        }
    }

    /**
     * Opens the category screen, then reports the URL-encoded category name as type.
     */
    static void onClassifyClick(HomeFragment fragment, ClassifyItemBean classify) {
        if (classify != null) {
            fragment.startActivityWhenReady("com.cyvolio.video.activity.CategoryVideoActivity", new ClassifyIntentFiller(fragment, classify));
            String type = URLEncoder.encode(classify.getName());
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_channel_all_click", params);
        }
    }

    // 插件就绪后再执行跳转
    private void startActivityWhenReady(String activityName, IntentConfigurer callback) {
        pendingAction = new LaunchActivityRunnable(this, activityName, callback);
        if (presenter.canPlay(getContext())) {
            runPendingAction();
        }
    }

    static void onDataLoaded(HomeFragment fragment, int flag) {
        fragment.markLoaded(flag);
    }

    // 根据列表和条目位置计算广告反馈弹窗的位置
    static void showAdFeedback(HomeFragment fragment, View view, AdData adData) {
        SpamFeedbackDialog dialog = new SpamFeedbackDialog(view);
        int[] listLocation = new int[2];
        fragment.refreshView.getLocationOnScreen(listLocation);
        boolean showAbove = true;
        int listTop = listLocation[1];
        Resources resources = dialog.getContext().getResources();
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int dialogY = listTop + ViewUtil.dpToPx(dialog.getContext(), 10.0F);
        float bottomLimit = dialog.getContext().getResources().getDisplayMetrics().heightPixels
                - resources.getDimension(R.dimen.zx_main_bottom_tab_height)
                - ViewUtil.dpToPx(dialog.getContext(), 10.0F);
        float viewTop = viewLocation[1];
        int dialogHeight = (int) dialog.secondLayoutHeight;
        float height = dialogHeight;
        float maxY = bottomLimit - height;
        if (maxY >= view.getHeight() + viewTop - resources.getDimension(R.dimen.zx_feedback_button_padding)) {
            dialogY = (int) (viewTop + view.getHeight() - resources.getDimension(R.dimen.zx_feedback_button_padding));
            showAbove = false;
        } else if (dialogHeight + dialogY <= resources.getDimension(R.dimen.zx_feedback_button_padding) + viewTop) {
            dialogY = (int) (viewTop + view.getHeight() - height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.secondLayout.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.secondLayout.setLayoutParams(layoutParams);
        } else if (bottomLimit - viewTop < viewTop - dialogY) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.secondLayout.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.secondLayout.setLayoutParams(layoutParams);
        } else {
            // Otherwise the dialog is pushed as low as the bottom limit allows and opens downward.
            dialogY = (int) maxY;
            showAbove = false;
        }
        // Converts the screen y into the window offset by removing the status bar height.
        int windowY = dialogY - StatusBarUtil.getStatusBarHeight(dialog.getContext());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = windowY;
            window.setAttributes(attributes);
        }
        dialog.fromTop = showAbove;
        dialog.listener = new FeedbackListener(fragment, adData);
        dialog.show();
    }

    static void resetListBottomMargin(HomeFragment fragment) {
        fragment.setListBottomMargin(0);
    }

    static void pullToRefresh(HomeFragment fragment) {
        fragment.reloadData(true);
    }

    /**
     * Returns the new value, 1, so a caller can use it directly.
     */
    static int resetPageIndex(HomeFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    /**
     * Returns the new value, false, so a caller can use it directly.
     */
    static boolean resetRequesting(HomeFragment fragment) {
        fragment.requesting = false;
        return false;
    }

    /**
     * OR-ing makes repeated calls with the same flag harmless. Bits are never cleared here.
     */
    void markLoaded(int flag) {
        loadState |= flag;
        "\u6570\u636e\u51c6\u5907\u5b8c\u6bd5:----".concat(String.valueOf(flag));
        DebugConfig.getInstance();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        DebugConfig.getInstance().loadConfig(activity);
        VideoDbManager.getInstance().init(activity);
        ImageLoader.getInstance(activity);
        NetManager2.init(activity);
        CoreConfig.init(activity, DebugConfig.getInstance().isDebug);
        //开始请求原始分类列表.
        HotListCallback hotListCallback = new HotListCallback(this);
        HotListRequest hotListRequest = new HotListRequest(6);
        HomeCacheManager.RequestTask hotListTask = new HomeCacheManager.RequestTask<>().forceRefresh();
        hotListTask.request = hotListRequest;
        hotListTask.callback = hotListCallback;
        hotListTask.checker = new HotListChecker();
        hotListTask.execute();

        //开始请求op数据
        BannerCallback opListCallback = new BannerCallback(this);
        OpListRequest opListRequest = new OpListRequest("20002");
        // The op-list request is set on the task returned by loadCache, while its callback and
        // checker go on the task returned by forceRefresh.
        HomeCacheManager.RequestTask opListCacheTask = new HomeCacheManager.RequestTask<>().loadCache();
        opListCacheTask.request = opListRequest;
        HomeCacheManager.RequestTask opListTask = opListCacheTask.forceRefresh();
        opListTask.callback = opListCallback;
        opListTask.checker = new BannerRespChecker();
        opListTask.execute();

        //开始请求广告数据
        AdConfigManager.getInstance().refresh(true);

        //注册低内存广播事件。
        lowMemoryReceiver = new HomeBroadcastReceiver(this);
        // Registered with LocalBroadcastManager under the action "onLowMemory" and unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(lowMemoryReceiver, new IntentFilter("onLowMemory"));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        rebuildAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.init(this.getContext());
        }

        // Clearing the field makes a repeated onDestroy skip the unregister.
        if (lowMemoryReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(lowMemoryReceiver);
            lowMemoryReceiver = null;
        }
    }


    @Override
    protected final void onVisible() {
        if (channelPositions != null && channelPositions.size() > 0) {
            channelPositions.clear();
            requesting = false;
            loadData();
        }
        //清空已经曝光的category.
        this.categorySet.clear();
        this.enterTime = System.currentTimeMillis();

        //获取网络状态，进行加载
        this.checkNetworkAndLoad();

        //检查顶部当前位置，scroll到指定位置.
        if (refreshView != null) {
            ViewPager pager = (ViewPager) refreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if (pager != null) {
                int currentItem = pager.getCurrentItem();
                // The presenter scrolls the banner only if the pager's current page still exists
                // in bannerList. For example, page 4 with 3 banners is left alone.
                if (bannerList != null && bannerList.size() > currentItem) {
                    this.presenter.scrollBannerTo(bannerList, currentItem);
                }
            }
        }

        this.startBannerScroll();

        //恢复历史
        historyContainer.setTranslationX(0);
        applyChannelPositions();
    }

    @Override
    protected final void onInvisible() {

        /** 手动曝光一次home数据 */
        this.reportVisibleVideos(true);
        //曝光channelid.
        long exposureTime = System.currentTimeMillis() - enterTime;
        StringBuilder channelid = new StringBuilder();
        if (categorySet != null && categorySet.size() > 0) {
            for (String category : categorySet) {
                channelid.append(category);
                channelid.append("_");
            }
            channelid.deleteCharAt(channelid.length() - 1);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("stay_duration", String.valueOf(exposureTime));
        params.put("channels", channelid.toString());
        EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_exit", params);
        this.stopBannerScroll();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        screenWidth = ViewUtil.getScreenWidth(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_frament_home, null);
        }

        //初始化控件
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.home_recyclerview_zx);
        refreshView.setPullToRefreshOverScrollEnabled(true);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusView = (MultipleStatusView) rootView.findViewById(R.id.home_mutilstatusView);
        ((RecyclerView) refreshView.getRefreshableView()).setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new HomePresenter(getContext(), this);

            titleLayout = getView().getRootView().findViewById(R.id.title_layout);
            ViewParent historyWrap = null;
            if (titleLayout == null) {
                historyWrap = this.statusView.getParent();
            } else {
                historyWrap = this.titleLayout.getParent();
            }
            //避免出现空指针.
            if (historyWrap != null) {
                if (historyContainer == null) {
                    historyContainer = getLayoutInflater().inflate(R.layout.home_view_home_history, null);
                }

                historyIcon = (ImageView) historyContainer.findViewById(R.id.home_iv_history);
                historyNameView = (TextView) historyContainer.findViewById(R.id.home_tv_history_name);
                historyTimeView = (TextView) historyContainer.findViewById(R.id.home_tv_histroy_time);
                historyContainer.findViewById(R.id.home_tv_record).setOnClickListener(this);
                historyContainer.setOnClickListener(this);

                if (titleLayout == null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((RelativeLayout) historyWrap).addView(historyContainer, params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = ViewUtil.dpToPx(getActivity(), 44);
                    params.gravity = Gravity.BOTTOM;
                    ((FrameLayout) historyWrap).addView(historyContainer, params);
                }
            }
            historyContainer.setVisibility(View.GONE);

            //设置刷新控件
            RecyclerView recyclerView = (RecyclerView) refreshView.getRefreshableView();
            ListItemAnimator animator = new ListItemAnimator();
            animator.setRemoveDuration(300);
            animator.setMoveDuration(300);
            recyclerView.setItemAnimator(animator);
            // loadMoreHelper, not homeAdapter, is the RecyclerView's adapter, so every change
            // notification elsewhere is sent through it.
            homeAdapter = new HomeAdapter(new VideoItemClickListener(this), new CardClickListener(this),
                    new BannerClickListener(this), new BannerPageChangeListener(this),
                    new AdActionListener(this), new ClassifyClickListener(this));
            homeAdapter.loadMoreHelper.loadMoreListener = new LoadMoreListener(this);
            recyclerView.setAdapter(homeAdapter.loadMoreHelper);
            refreshView.setOnRefreshListener(new RefreshListener(this));
            statusView.setOnRetryClickListener(new HomeClickListener(this));
            recyclerView.addOnScrollListener(new HomeScrollListener(this));


            // If cards and banners both arrived before the view existed and no request is in
            // flight, a load starts now.
            if ((loadState & cardFlag) == cardFlag && (loadState & bannerFlag) == bannerFlag
                    && requesting == false) {
                loadData();
            }
            new StringBuilder("onViewCreated:").append(DebugConfig.getInstance().isInstallPluginLocal).append(":")
                    .append(DebugConfig.getInstance().isLoadActivityClass);
            DebugConfig.getInstance();
        }


    }

    @Override
    public void onClick(View v) {
        if (pluginLoading) {
            return;
        }
        int id = v.getId();
        if (id == R.id.home_ll_history) {
            if (latestHistory != null) {
                //开始播放
                boolean usable = checkUsable(latestHistory.getAid());
                if (usable) {
                    startActivityWhenReady("com.cyvolio.video.activity.PlayActivity", new HistoryIntentFiller(this));

                    OnlinePlayStats.reportHistoryClick(latestHistory.getXlId(), latestHistory.getAid(), latestHistory.getCategory(), true);

                } else {
                    String message = AppInfoUtil.getContext().getString(R.string.toast_other_platform);
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        XLToast.show(AppInfoUtil.getContext(), message);
                    }
                }
            }
        } else if (id == R.id.home_tv_record) {
            startActivityWhenReady("com.cyvolio.video.activity.WatchHistoryActivity", new OnlinePlayTabExtraFiller(this));
            OnlinePlayStats.reportHistoryClick(latestHistory.getXlId(), latestHistory.getAid(), latestHistory.getCategory(), false);
        }
    }


    /**
     * Skips when there is no presenter or a request is in flight. With a network connection and
     * nothing playing, it only shows the pull-to-refresh state; otherwise it calls
     * reloadData(false) directly. requesting is set on both paths.
     */
    final void loadData() {
        if (presenter == null) {
            return;
        }
        if (this.requesting) {
            return;
        }
        this.loadState = 0;
        if (!this.presenter.isPlaying() && NetworkUtil.isNetworkAvailable(getContext())) {
            this.refreshView.setRefreshing();
        } else {
            reloadData(false);
        }
        this.requesting = true;
    }

    /**
     * Pushes the stored channel positions to the presenter only after both data bits are set.
     */
    private void applyChannelPositions() {
        if ((loadState & cardFlag) == cardFlag
                && (loadState & bannerFlag) == bannerFlag) {
            this.presenter.updateCounters(this.channelPositions);
        }
    }

    /**
     * With a network connection, the update runnable is posted to the list with a 500 ms delay.
     * Without one, the history bar is hidden.
     */
    final void checkNetworkAndLoad() {
        Context context = getActivity();
        if (NetworkUtil.isNetworkAvailable(context)) {
            refreshView.postDelayed(new HomeUpdateRunnable(this), 500);
        } else {
            this.hideHistoryBar();
        }
    }


    //检查播放的视频是否可用.
    private boolean checkUsable(String aid) {
        boolean usable = false;
        if (aid != null && (aid.startsWith("fun") || aid.startsWith("pptv") || aid.startsWith("iqiyi"))) {
            usable = true;
        } else {
            usable = false;
        }
        return usable;
    }

    /**
     * findViewById inside the list finds the banner pager only while its item view is attached, so
     * this does nothing when the banner has scrolled away.
     */
    final void startBannerScroll() {
        if (refreshView != null) {
            ViewPager opView = (ViewPager) refreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if (opView != null && opView instanceof RoundViewPager) {
                RoundViewPager viewPager = (RoundViewPager) opView;
                viewPager.startAutoScroll();
            }
        }
    }

    private void stopBannerScroll() {
        if (refreshView != null) {
            ViewPager opView = (ViewPager) refreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if (opView != null && opView instanceof RoundViewPager) {
                RoundViewPager viewPager = (RoundViewPager) opView;
                viewPager.stopAutoScroll();
            }
        }
    }

    /**
     * Runs only when both data bits are set and the view is ready. Items are ordered as the banner
     * entry if there are banners, then the classify header and the cards if there are any, then
     * the history cards. History is appended only if something else was built. Example: no banners
     * and 5 cards give classify, 5 cards, then history.
     */
    final void rebuildAdapter() {
        if ((loadState & cardFlag) == cardFlag && (loadState & bannerFlag) == bannerFlag) {
            if (viewCreated == false) {
                return;
            }

            List<MutilAdapterBean> items = new ArrayList<MutilAdapterBean>();
            if (cardBuilder == null) {
                cardBuilder = new HomeCardBuilder();
            }

            //如果OP位不为空，构建出轮播图
            if (bannerList != null && bannerList.size() > 0) {
                MutilAdapterBean bannersBean = HomeCardBuilder.buildBanners(bannerList, this.bannerAdList);
                if (bannersBean != null) {
                    items.add(bannersBean);
                }
            }

            //如果分类不为空，构建成分类
            List<MutilAdapterBean> cardAdapterList = HomeCardBuilder.buildHomeCards(cardList, this.adList);
            if (cardAdapterList != null && cardAdapterList.size() > 0) {
                items.add(HomeCardBuilder.buildClassifyItems());
                items.addAll(cardAdapterList);
            }

            if (items.size() > 0) {
                //添加猜你喜欢的cardbean.
                List<MutilAdapterBean> addItems = HomeCardBuilder.buildHistoryCards(this.historyList);
                items.addAll(addItems);
            }

            // The load-more footer layout is set only when hasMore is false.
            if (!hasMore) {
                homeAdapter.loadMoreHelper.footerLayoutRes = R.layout.home_view_load_more;
            }

            this.homeAdapter.setItems(items);
            if (this.homeAdapter.items == null || this.homeAdapter.items.size() <= 0) {
                this.showEmptyState();
            }
            refreshView.onRefreshComplete();
            this.stopBannerScroll();

            // The list background is white when it has items and the common background colour when
            // empty.
            if (this.homeAdapter.getItemCount() > 0) {
                ((RecyclerView) refreshView.getRefreshableView()).setBackgroundColor(getResources().getColor(R.color.common_white_zx));
            } else {
                ((RecyclerView) refreshView.getRefreshableView()).setBackgroundColor(getResources().getColor(R.color.common_bg_zx));
            }
        }
    }

    /**
     * Sets the status view to error type 0 and hides the history bar.
     */
    private void showEmptyState(){
        this.statusView.setErrorType(0);
        this.hideHistoryBar();
    }

    @Override
    public final void showEmpty() {
        final boolean isHeaderVisible = refreshView != null && isVisible() &&
                ((LinearLayoutManager) ((RecyclerView) refreshView.getRefreshableView()).getLayoutManager())
                        .findFirstVisibleItemPosition() != -1 && homeAdapter.loadMoreHelper.getItemViewType
                (((LinearLayoutManager) ((RecyclerView) refreshView.getRefreshableView())
                        .getLayoutManager()).findFirstVisibleItemPosition()) == homeAdapter
                .getViewType(BannerItemDelegate.class);
        if (isHeaderVisible && presenter != null && this.isResumed()) {
            presenter.stopBanner(getContext());
        }
        this.presenter.pausePlayback();

    }

    /**
     * Resets both bar flags and the footer margin before hiding the bar.
     */
    void hideHistoryBar() {
        int historyHeight = ViewUtil.dpToPx(getActivity(), 60);
        historyHidden = false;
        historyShown = false;
        this.setListBottomMargin(0);
        historyContainer.setVisibility(View.GONE);
    }

    /**
     * The pending action is dropped whether or not it ran. A launch requested while the fragment
     * is hidden or not user-visible is discarded.
     */
    private void runPendingAction() {
        if (pendingAction == null) {
            return;
        }
        if (visible && getUserVisibleHint()) {
            pendingAction.run();
        }
        pendingAction = null;
    }

    /**
     * Resets loadState and tags a new requestId, so exposure reports from this load are grouped
     * together. The actual fetch starts from checkNetworkAndLoad's delayed runnable.
     */
    private void reloadData(boolean pullToRefresh) {
        if (presenter == null) {
            return;
        }

        this.statusView.showContent();
        this.loadState = 0;
        this.requestId = String.valueOf(System.currentTimeMillis());
        this.presenter.setRefreshing(pullToRefresh);
        this.presenter.startBanner(getContext());
        this.checkNetworkAndLoad();
    }


    @Override
    public final void showLoading() {
        pluginLoading = false;
        statusView.showContent();
        runPendingAction();
    }

    @Override
    public final void hideLoading() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            try {
                Method method = parentFragment.getClass().getMethod("uninstallZxVideoPlugin");
                method.invoke(parentFragment);
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final void showErrorCode(int errorcode) {
        pluginLoading = false;
        statusView.showContent();
        "onPluginFail:".concat(String.valueOf(errorcode));
        DebugConfig.getInstance();
        XLToast.showWarning(getContext(), getContext().getString(R.string.get_plugin_fail));
    }

    @Override
    public final void showAds(List<AdData> adData) {
        this.adList = adData;
        this.adLoadTime = System.currentTimeMillis();
        List<MutilAdapterBean> adapterList = HomeCardBuilder.buildHomeCards(this.cardList, this.adList);
        //插入一条数据
        HomeAdapter adapter = homeAdapter;
        if (adapterList != null) {
            List<MutilAdapterBean> items = adapter.items;
            Iterator<MutilAdapterBean> iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                if (iterator.next().getType() == HomeAdAdapter.class) {
                    iterator.remove();
                    adapter.loadMoreHelper.notifyItemRemoved(index);
                } else {
                    index++;
                }
            }
            int startIndex = 0;
            //采用遍历的方式把广告插进去
            if (adapter.items != null) {
                int size = adapter.items.size();
                for (startIndex = 0; startIndex < size; startIndex++) {
                    Class itemType = adapter.items.get(startIndex).getType();
                    if (itemType == BannerItemDelegate.class) {
                        continue;
                    } else if (itemType == ClassifyItemDelegate.class) {
                        continue;
                    } else {
                        break;
                    }
                }
                if (startIndex >= size) {
                    startIndex = size - 1;
                }
            }
            for (int i = 0; i < adapterList.size(); i++) {
                MutilAdapterBean adItem = adapterList.get(i);
                if (adItem.getType() == HomeAdAdapter.class) {
                    int targetIndex = startIndex + i;
                    if (targetIndex > adapter.items.size()) {
                        continue;
                    }
                    adapter.items.add(targetIndex, adItem);
                    adapter.loadMoreHelper.notifyItemInserted(targetIndex);
                }
            }
        }
    }

    @Override
    public final void showCards(List<CardBean> cards) {
        this.markLoaded(cardFlag);
        this.cardList = cards;
        this.rebuildAdapter();
        this.applyChannelPositions();

    }

    @Override
    public final void showVideoAds(List<AdData> adDatas) {
        if(adDatas != null && adDatas.size() > 0){
            this.bannerAdList = adDatas;
            this.bannerAdLoadTime = System.currentTimeMillis();
            MutilAdapterBean adapterBean = HomeCardBuilder.buildBanners(this.bannerList, this.bannerAdList);
            HomeAdapter adapter = homeAdapter;
            if (adapterBean != null) {
                //检查头部位置
                boolean isHeadOP = false;
                if (adapter.items != null && adapter.items.size() > 0) {
                    Class itemType = adapter.items.get(0).getType();
                    if (itemType == BannerItemDelegate.class) {
                        isHeadOP = true;
                    }
                }
                if (isHeadOP) {
                    adapter.items.remove(0);
                }
                adapter.items.add(0, adapterBean);
                adapter.loadMoreHelper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void showBanners(List<BannerBean> banners) {
        this.bannerList = banners;
        this.markLoaded(bannerFlag);
        this.rebuildAdapter();
        applyChannelPositions();
    }

    @Override
    public final void showOnlinePlay(String type, String category, int position) {
        if (category == null) {
            this.markLoaded(bannerFlag);
        } else {
            this.markLoaded(cardFlag);
        }
        if (channelPositions == null) {
            channelPositions = new HashMap<String, Integer>();
        } else {
            channelPositions.clear();
        }
        channelPositions.put(type, position);
        this.rebuildAdapter();
        applyChannelPositions();
    }

    @Override
    public final void showCardIndex(int index) {
        pluginLoading = true;
        if (pluginLoadingView == null) {
            pluginLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.home_plugin_loading_progress_bar_zx, null);
        }

        MultipleStatusView statusView = this.statusView;
        View loadingView = pluginLoadingView;
        RelativeLayout.LayoutParams params = statusView.layoutParams;
        if (loadingView != null && statusView.customView != loadingView) {
            if (statusView.customView != null) {
                statusView.removeView(statusView.customView);
            }
            statusView.customView = loadingView;
            statusView.addView(loadingView, params);
        }
        ((RoundProgressBar) pluginLoadingView.findViewById(R.id.home_rpb_plugin_zx)).setProgress(index);
    }

    /**
     * Walks the first to last visible adapter positions and skips rows of view type 2147483645.
     * The same position indexes homeAdapter.items. Videos come from a VideoListProvider delegate
     * or from CardItem data, and their categories feed categorySet for the exit report. Nothing is
     * sent when the list is absent.
     */
    private void reportVisibleVideos(boolean isVisible) {

        if (this.refreshView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) refreshView.getRefreshableView()).getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            ArrayList<VideoInfoBean> videos = new ArrayList<VideoInfoBean>();
            if (start != RecyclerView.NO_POSITION) {
                for (int i = start; i <= end; i++) {
                    int itemType = homeAdapter.loadMoreHelper.getItemViewType(i);
                    if (itemType == 2147483645) {
                        continue;
                    }

                    List details = null;
                    if (homeAdapter.items != null) {
                        MutilAdapterBean item = homeAdapter.items.get(i);
                        ItemDelegate delegate = homeAdapter.getDelegate(item.getType());
                        if (delegate != null) {
                            Object data = item.getData();
                            if (delegate instanceof VideoListProvider) {
                                details = ((VideoListProvider) delegate).getVideoInfos(data);
                            } else if (data instanceof CardItem) {
                                details = ((CardItem) data).getVideoInfos();
                            }
                        }
                    }
                    if (details != null) {
                        for (VideoInfoBean detail : (List<VideoInfoBean>) details) {
                            videos.add(detail);
                            this.categorySet.add(detail.getCategory());
                        }
                    }
                }
            }
            //首页上报
            //曝光
            if (presenter != null) {
                presenter.showVideoList(isVisible, requestId, videos);
            }
        }
    }

    @Override
    protected final void onPageScrolled(int index, int offset) {
        if (index == position - 1 && historyContainer != null) {
            new StringBuilder("showHistoryContrainer: ").append(visible);
            DebugConfig.getInstance();
            if ((statusView == null || statusView.getErrorType() == 3)
                    && latestHistory != null && historyContainer != null && visible) {
                historyContainer.setVisibility(View.VISIBLE);

                int historyHeight = ViewUtil.dpToPx(getActivity(), 60);
                historyHidden = false;
                historyShown = true;
                this.setListBottomMargin(historyHeight);
                historyContainer.setTranslationY(0);
            }

            historyContainer.setTranslationX(screenWidth - offset + ViewUtil.dpToPx(getActivity(), 8) - 1);

        }
        if (index < position - 1 && historyContainer.getTranslationX() != screenWidth) {
            historyContainer.setTranslationX(screenWidth);
        }

    }

    /**
     * Adjusts the footer's bottom margin; 60 dp while the history bar is shown, 0 otherwise.
     * Nothing happens if the footer view or its params are absent.
     */
    private void setListBottomMargin(int marginBottom) {
        View view = homeAdapter.loadMoreHelper.footerView;
        if (view != null) {
            ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (mParams != null) {
                mParams.bottomMargin = marginBottom;
                view.setLayoutParams(mParams);
            }
        }
    }

    @Override
    protected final void onPageStateChanged(int index) {
        if (this.visible) {
            if (index == ViewPager.SCROLL_STATE_IDLE) {
                if (historyContainer != null) {
                    historyContainer.setTranslationX(0);
                }

            }
        }

    }

    @Override
    public final void showHistory(List<LocalHistoryBean> historyBeanList) {
        this.historyList = historyBeanList;
        List<MutilAdapterBean> adapterBeanList = HomeCardBuilder.buildHistoryCards(this.historyList);

        HomeAdapter adpter = homeAdapter;
        List<MutilAdapterBean> rawAdapterList = homeAdapter.items;
        boolean containsHistory = false;
        if (rawAdapterList != null && rawAdapterList.size() > 0) {
            MutilAdapterBean history = rawAdapterList.get(rawAdapterList.size() - 1);
            if (history.getType() == HomeLikeAdapter.class) {
                containsHistory = true;
            }
        }
        int originalSize = adpter.items.size();
        if (containsHistory) {
            //移除最后两个items.
            adpter.items.remove(adpter.items.size() - 1);
            adpter.items.remove(adpter.items.size() - 1);

        }

        if (adapterBeanList.size() > 0) {
            adpter.items.addAll(adpter.items.size(), adapterBeanList);
            if (containsHistory) {
                adpter.loadMoreHelper.notifyItemRangeChanged(adpter.items.size() - 2, 2);
            } else {
                adpter.loadMoreHelper.notifyItemRangeInserted(adpter.items.size() - 2, 2);
            }
        } else if(containsHistory){
            adpter.loadMoreHelper.notifyItemRangeRemoved(originalSize-2,2);
        }

    }

    /**
     * Does nothing while a refresh is already showing. Otherwise it zeroes loadState and shows the
     * refresh state.
     */
    public void refreshData() {
        if (this.refreshView != null && !this.refreshView.isRefreshing()) {
            this.loadState = 0;
            this.refreshView.setRefreshing();
        }
    }

    /**
     * Fills the launch intent with extras before the pending action starts the activity.
     */
    interface IntentConfigurer {
        void configure(Intent intent);
    }
}
