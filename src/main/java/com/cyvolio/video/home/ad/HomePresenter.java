package com.cyvolio.video.home.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.michael.corelib.coreutils.CustomThreadPool;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.AdLoader;
import com.cyvolio.video.common.report.EventStatistics;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.NetworkUtil;
import com.cyvolio.video.common.modle.HistoryFetchTask;
import com.cyvolio.video.common.modle.HistoryManager;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.view.XLToast;
import com.cyvolio.video.home.config.AdConfigInfo;
import com.cyvolio.video.home.config.AdConfigManager;
import com.cyvolio.video.home.modle.HomeCacheManager;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.net.BannerListChecker;
import com.cyvolio.video.home.modle.net.HotCategoryChecker;
import com.cyvolio.video.home.modle.net.request.HotListRequest;
import com.cyvolio.video.home.modle.net.request.OpListRequest;
import com.cyvolio.video.home.stats.OnlinePlayStats;
import com.cyvolio.video.home.view.HomeContract;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HomePresenter
        implements HomeContract.ViewActions {
    private final String tag = "HomePresenter";
    private final int autoSlideDelay = 1000;
    HomeContract.DataView view;
    private BroadcastReceiver receiver;
    private HistoryManager model;
    private Handler handler;
    private HashSet<VideoInfoBean> pendingVideos = new HashSet();
    private HashSet<VideoInfoBean> reportedVideos = new HashSet();
    private String sectionTitle;
    private String sectionId;
    boolean pluginReady = false;

    private HomePresenter() {
    }

    public HomePresenter(Context paramContext, HomeContract.DataView paramDataView) {
        this.view = paramDataView;
        this.model = new HistoryManager();
        this.receiver = new PluginBroadcastReceiver(this);
        IntentFilter localIntentFilter1 = new IntentFilter();
        localIntentFilter1.addAction("ACTION_Host_Plugin_Manager");
        LocalBroadcastManager.getInstance(paramContext).registerReceiver(this.receiver, localIntentFilter1);
        this.handler = new Handler(new HomeHandlerCallback(this));
    }

    private void reportPendingVideos(String paramString) {
        if ((this.pendingVideos == null) || (this.pendingVideos.size() <= 0)) {
            return;
        }

        HashSet localHashSet = new HashSet();
        StringBuilder localStringBuilder = new StringBuilder();
        Iterator localIterator = this.pendingVideos.iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                if (localStringBuilder.length() > 0)
                    localStringBuilder.deleteCharAt(-1 + localStringBuilder.length());
                String str = URLEncoder.encode(localStringBuilder.toString());
                OnlinePlayStats.reportChannelShow(this.sectionTitle, this.sectionId, str);
                this.reportedVideos.addAll(this.pendingVideos);
                this.pendingVideos.clear();
                break;
            }

            VideoInfoBean localVideoInfoBean = (VideoInfoBean) localIterator.next();
            CardBean localCardBean = localVideoInfoBean.getCardBean();
            localHashSet.add(localVideoInfoBean.getCategory());
            localStringBuilder.append("source=" + localVideoInfoBean.getSourceStr());
            localStringBuilder.append(",");
            localStringBuilder.append("sid=" + localVideoInfoBean.getSidStr());
            localStringBuilder.append(",");
            localStringBuilder.append("title=" + localVideoInfoBean.getWorkName());
            localStringBuilder.append(",");
            localStringBuilder.append("id=" + localVideoInfoBean.getXlid());
            localStringBuilder.append(",");
            localStringBuilder.append("sessionid=" + paramString);
            localStringBuilder.append(",");
            localStringBuilder.append("rn=" + localVideoInfoBean.getPosition());
            localStringBuilder.append(",");
            localStringBuilder.append("cur_episode=" + localVideoInfoBean.getNewUpdate());
            localStringBuilder.append(",");
            if (localVideoInfoBean.getTotalNum() <= 0) {
                localStringBuilder.append("episodes=" + localVideoInfoBean.getNewUpdate());
            } else {
                localStringBuilder.append("episodes=" + localVideoInfoBean.getTotalNum());
            }

            localStringBuilder.append(",");
            localStringBuilder.append("isover=" + localVideoInfoBean.getWorkState());
            localStringBuilder.append(",");
            localStringBuilder.append("year=" + localVideoInfoBean.getShowTime());
            localStringBuilder.append(",");
            localStringBuilder.append("type=" + localVideoInfoBean.getCategory());
            localStringBuilder.append(",");
            localStringBuilder.append("titleid=" + (localCardBean == null ? "" : localCardBean.getStyle()));
            localStringBuilder.append(",");
            String str = localVideoInfoBean.getScore();
            if (TextUtils.isEmpty(str))
                str = "-1";
            localStringBuilder.append("score=" + str);
            localStringBuilder.append(";");
        }
    }

    @Override
    public final void init(Context paramContext) {
        if ((paramContext != null) && (this.receiver != null)) {
            LocalBroadcastManager.getInstance(paramContext).unregisterReceiver(this.receiver);
            this.receiver = null;
        }
        this.view = null;
        if (this.handler != null) {
            this.handler.removeMessages(1000);
            this.handler = null;
        }
    }

    @Override
    public final void initAutoPlay(Context paramContext, boolean paramBoolean) {
        LocalHistoryCallback localHistoryCallback = new LocalHistoryCallback(this);
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(paramContext);
        CustomThreadPool.asyncWork(new HistoryFetchTask(this.model, paramBoolean, networkAvailable, localHistoryCallback));
    }

    @Override
    public final void scrollBannerTo(List<BannerBean> paramList, int paramInt) {
        if ((paramList == null) || (paramList.size() <= 0)) {
            return;
        }

        int i = paramInt % paramList.size();
        BannerBean localBannerBean = (BannerBean) paramList.get(i);
        if ((localBannerBean.getJumpType() != 2) || (localBannerBean == null) || (localBannerBean.getExt() == null) || (localBannerBean.getExt().getVideo() == null)) {
            return;
        }

        VideoInfoBean localVideoInfoBean = localBannerBean.getExt().getVideo();
        String str1 = localVideoInfoBean.getXlid();
        String str2 = localVideoInfoBean.getSidStr();
        String str3 = localVideoInfoBean.getCategory();
        int j = i + 1;
        HashMap localHashMap = new HashMap();
        localHashMap.put("id", str1);
        localHashMap.put("sid", str2);
        localHashMap.put("type", str3);
        localHashMap.put("rn", String.valueOf(j));
        EventStatistics.getInstance();
        EventStatistics.report("android_onlinePlay", "onlinePlay_slide_show", localHashMap);
    }

    @Override
    public final void updateCounters(Map<String, Integer> paramMap) {
        if ((paramMap == null) || (paramMap.size() <= 0)) {
            OnlinePlayStats.reportOnlinePlayShow("normal", "");
            return;
        }

        StringBuilder localStringBuilder = new StringBuilder();
        Iterator localIterator = paramMap.keySet().iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                if (localStringBuilder.length() > 0)
                    localStringBuilder.deleteCharAt(-1 + localStringBuilder.length());
                OnlinePlayStats.reportOnlinePlayShow("error", localStringBuilder.toString());
                break;
            }

            String str = (String) localIterator.next();
            localStringBuilder.append(str);
            localStringBuilder.append(":");
            localStringBuilder.append(paramMap.get(str));
            localStringBuilder.append(",");
        }
    }

    @Override
    public final void setRefreshing(boolean paramBoolean) {
        OpListCallback opListCallback = new OpListCallback(this);
        OpListRequest opListRequest = new OpListRequest("20002");
        HomeCacheManager.RequestTask opListTask = new HomeCacheManager.RequestTask<>();
        if (paramBoolean) {
            opListTask.forceRefresh();
        }
        HomeCacheManager.RequestTask opListBuilder = opListTask.forceRefresh();
        opListBuilder.request = opListRequest;
        opListBuilder.callback = opListCallback;
        opListBuilder.checker = new BannerListChecker();
        opListBuilder.execute();
        HotListCallback hotListCallback = new HotListCallback(this);
        HotListRequest hotListRequest = new HotListRequest(6);
        HomeCacheManager.RequestTask hotListTask = new HomeCacheManager.RequestTask<>();
        if (paramBoolean) {
            hotListTask.forceRefresh();
        }
        hotListTask.request = hotListRequest;
        hotListTask.callback = hotListCallback;
        hotListTask.checker = new HotCategoryChecker();
        hotListTask.execute();
    }

    @Override
    public final void showVideoList(boolean paramBoolean, String paramString, List<VideoInfoBean> paramList) {
        CustomThreadPool.asyncWork(new VideoListTask(this, paramBoolean, paramString, paramList));
    }

    @Override
    public final boolean isPlaying() {
        return (HomeCacheManager.getInstance().isCacheValid("video.home.category")) && (HomeCacheManager.getInstance().isCacheValid("video.op.list"));
    }

    @Override
    public final void pausePlayback() {
        AdConfigInfo localAdConfigInfo = AdConfigManager.getInstance().getHomeBannerConfig();
        if ((localAdConfigInfo != null) && (localAdConfigInfo.isOpen()) &&
                (this.handler != null)) {
            this.handler.removeMessages(1000);
            Message message = Message.obtain();
            message.what = 1000;
            long l = AdConfigManager.getInstance().getBannerLoopTimeMillis();
            this.handler.sendMessageDelayed(message, l);
        }
    }

    final synchronized void mergeVideos(boolean paramBoolean, String paramString, List<VideoInfoBean> paramList) {
        if ((paramList != null) && (paramList.size() > 0)) {
            // Forget reported videos that are no longer in the list
            Iterator<VideoInfoBean> localIterator1 = this.reportedVideos.iterator();
            while (localIterator1.hasNext()) {
                if (!paramList.contains((VideoInfoBean) localIterator1.next())) {
                    localIterator1.remove();
                }
            }
            for (VideoInfoBean videoInfoBean : paramList) {
                if (!this.reportedVideos.contains(videoInfoBean)) {
                    CardBean localCardBean = videoInfoBean.getCardBean();
                    String str;
                    if (localCardBean == null) {
                        str = "";
                    } else {
                        str = localCardBean.getId();
                    }
                    // A new section starts: flush the videos collected for the previous one
                    if (!str.equals(this.sectionId))
                        reportPendingVideos(paramString);
                    this.sectionTitle = localCardBean == null ? "" : localCardBean.getName();
                    this.sectionId = str;
                    this.pendingVideos.add(videoInfoBean);
                }
            }
        }
        if ((paramBoolean && this.pendingVideos.size() > 0) || this.pendingVideos.size() >= 6)
            reportPendingVideos(paramString);
        if (paramBoolean)
            this.reportedVideos.clear();
    }

    @Override
    public final boolean canPlay(Context paramContext) {
        if (!DebugConfig.getInstance().isNeedPlugin)
            this.pluginReady = true;
        if (this.pluginReady)
            return true;
        if (DebugConfig.getInstance().isInstallPluginLocal) {
            XLToast.showText(paramContext, "正在安装插件");
            CustomThreadPool.asyncWork(new PluginInstallTask(this));
        } else {
            CustomThreadPool.asyncWork(new BinderFetchTask(this));
        }
        return false;
    }

    @Override
    public final void startBanner(Context paramContext) {
        stopBanner(paramContext);
        AdConfigInfo localAdConfigInfo = AdConfigManager.getInstance().getHomeCardConfig();
        if ((localAdConfigInfo != null) && (localAdConfigInfo.isOpen())) {
            AdExposureReporter.reportRequest(1309, "");
            System.currentTimeMillis();
            AdLoader.loadCardAd(paramContext, new CardAdListener(this));
        }
        pausePlayback();
    }

    @Override
    public final void stopBanner(Context paramContext) {
        AdConfigInfo localAdConfigInfo = AdConfigManager.getInstance().getHomeBannerConfig();
        if ((localAdConfigInfo != null) && (localAdConfigInfo.isOpen())) {
            AdExposureReporter.reportRequest(1308, "");
            System.currentTimeMillis();
            AdLoader.loadBannerAd(paramContext, new BannerAdCallback(this));
        }
    }
}
