/*
 * Process-wide registry of which banner type each task card currently shows, plus static entry
 * points for the red-packet network requests. Holders call updateBanner on show and hide.
 * canShowBanner consults the registry so that, apart from exempt types, a banner type appears on
 * only one task at a time. The static methods start requests whose listener classes deliver
 * results to a RedEnvelopeCallback or into preferences. The maps and lists here are plain
 * collections used without locking.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.concurrent.XLThreadPool;
import com.cyvolio.common.net.thunderserver.request.ThunderServerJsonRequest;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain.LowSpeedExplainBannerHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager.RedEnvelopeCallback;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 管理任务卡片上各类Banner的展示
 */
public class BannerManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * manager.
     */
    private static volatile BannerManager instance;

    /**
     * Types exempt from the one-task-per-type rule in canShowBanner; the constructor adds only the
     * low-speed explanation.
     */
    private List<BannerType> allowedTypes;
    /**
     * Task IDs that ever had a banner registered. This class never removes from it, and skips
     * negative and duplicate IDs.
     */
    public List<Long> shownTaskIds;
    /**
     * Current banner per task ID, at most one per task; a new show for the same task overwrites
     * the entry in place.
     */
    public Map<Long, BannerEntry> banners;

    /**
     * 某个任务上正在展示的Banner
     */
    public final class BannerEntry {
        public BannerType type = null;
        public long      taskId  = -1L;
        public BannerListener     listener = null;

        /**
         *
         * @param type 类型
         * @param taskId 任务ID
         * @param listener 回调
         */
        public final void setBanner(BannerType type, long taskId, BannerListener listener) {
            this.type = type;
            this.taskId = taskId;
            this.listener = listener;
        }
    }

    public enum BannerType {
        TYPE_FREE_TRIAL,
        TYPE_VOUCHER_PACKET,// 代金券
        TYPE_RED_PACKET,// 红包
        TYPE_SPEED_SHARE_GUIDE,
        TYPE_PLAY_FINISH_SHARE_GUIDE,
        TYPE_TWICE,
        TYPE_EXCEPTION,
        TYPE_SUPER_TRIAL,
        TYPE_SEARCH_GUID,// 搜索
        TYPE_LOW_SPEED_EXPLAIN,// 低速
        TYPE_VOICE_LIVE,
        TYPE_TEAM_SPEED,
    }

    private BannerManager() {
        shownTaskIds = new ArrayList();
        banners = new HashMap();
        allowedTypes = new ArrayList();
        allowedTypes.add(BannerType.TYPE_LOW_SPEED_EXPLAIN);
    }

    /**
     * 单例
     *
     * @return BannerManager
     */
    public static BannerManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // separate instances.
        if (instance == null) {
            synchronized(BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程请求红包列表
     * @param conditionsInfo 条件
     * @param taskInfo 任务详情
     * @param callback 结果回调
     */
    public static void queryRedEnvelope(RedPacketConditionsInfo conditionsInfo, DownloadTaskInfo taskInfo,
            RedEnvelopeCallback callback) {
        // 参数为空直接回调
        if (taskInfo == null || conditionsInfo == null) {
            // The callback is invoked directly here, so it must be non-null even when the other
            // arguments are missing.
            callback.onNotQualified();
            return;
        }

        // The manager's hasRequested flag is set on the calling thread before the worker runs. The
        // worker only queues a request, so the callback is answered later by
        // GiftListResponseListener or GiftListErrorListener.
        RedEnvelopeManager.getInstance().hasRequested = true;
        XLThreadPool.execute(new GiftListRequestTask(taskInfo, conditionsInfo, callback));
    }

    /**
     * 查询红包资质
     *
     * @param downloadTaskInfo 下载任务信息
     * @param info 条件
     * @param callback 回调监听
     */
    public static void queryRedEnvelopeQualification(DownloadTaskInfo downloadTaskInfo,
                                                     RedPacketConditionsInfo info,
                                                     RedEnvelopeCallback callback) {
        // Passes count 0 and conditionCheck true, so QualificationResponseListener answers through
        // onQualificationChecked rather than onQualified.
        RedEnvelopeQualifier.requestQualification(downloadTaskInfo, info, 0L, true,
                callback);
    }

    /**
     * 存储红包Json
     * @param result 结果
     */
    public static void saveRedEnvelopeJson(JSONObject result) {
        PreferenceStore preferenceStore
                = new PreferenceStore("redEnvelopeSP");

        // Persists the raw conditions JSON and only then reloads RedEnvelopeBannerCard's countdown
        // config.
        preferenceStore.putString("redEnvelopeJson", result.toString());
        RedEnvelopeBannerCard.loadCountDownConfig();
    }

    /**
     * 获取任务对应的Banner
     *
     * @param taskId 任务ID
     * @return BannerEntry
     */
    private BannerEntry getBanner(long taskId) {
        return this.banners.get(taskId);
    }

    /**
     * 加载红包条件
     */
    public static void fetchRedPacketConditions() {
        // The request is not cached, times out after 3000 ms, retries once and has a backoff
        // multiplier of 1.0. Success goes to saveRedEnvelopeJson through
        // RedPacketConditionsListener, and errors are ignored.
        Request requestTask = new ThunderServerJsonRequest(
                "https://api-gateway.example/pss/static/redpacket/redpacket_conditions.json",
                new RedPacketConditionsListener(), new ConditionsErrorListener());

        requestTask.setShouldCache(false);
        requestTask.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        NetRequestManager.getInstance().addRequest(requestTask);
    }

    /**
     * 是否有其他任务正在展示同类型的Banner
     *
     * @param taskId 任务ID
     * @param type 类型
     * @return boolean
     */
    private boolean hasConflictingBanner(long taskId, BannerType type) {
        // Linear scan that is true when some other task holds the same type. Example: task 5 shows
        // TYPE_RED_PACKET; asking for task 7 with TYPE_RED_PACKET gives true, and asking for task
        // 5 gives false.
        if (this.banners == null || this.banners.size() <= 0) {
            return false;
        }
        Iterator iterator = this.banners.values().iterator();
        while (iterator.hasNext()) {
            BannerManager.BannerEntry bannerEntry =
                    (BannerManager.BannerEntry) iterator.next();
            if (bannerEntry.type == type && bannerEntry.taskId != taskId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取红包条件
     *
     * @return List<RedPacketConditionsInfo>
     */
    public static List<RedPacketConditionsInfo> getRedPacketConditions() {
        RedEnvelopeManager.getInstance();
        return RedEnvelopeManager.getRedPacketConditions();
    }

    /**
     * 记录展示过Banner的任务
     *
     * @param taskId 任务ID
     */
    private void addShownTaskId(long taskId) {
        // 任务ID无效
        if (taskId < 0) {
            return;
        }
        if (!this.shownTaskIds.contains(taskId)) {
            this.shownTaskIds.add(taskId);
        }
    }

    /**
     * 获取用户画像
     */
    public static void fetchUserPortrait() {
        UserPortraitRequestTask requestTask = new UserPortraitRequestTask();
        XLThreadPool.execute(requestTask);
    }

    /**
     * 清除任务的Banner
     *
     * @param taskInfo 任务信息
     */
    public final void removeTaskBanners(TaskInfo taskInfo) {
        // Drops the task's registry entry. It also clears the task from RedEnvelopeManager if its
        // red-packet banner was shown, and hides the low-speed banner if that banner belongs to
        // this task.
        if (taskInfo == null) {
            return;
        }

        long taskId = taskInfo.getTaskId();
        this.banners.remove(taskId);
        boolean showGiftBanner = taskInfo.mHasShowRedEnvelopeBanner;
        // 如果已经显示红包Banner，需要额外移除
        if (showGiftBanner) {
            RedEnvelopeManager.getInstance();
            RedEnvelopeManager.removeShownTask(taskInfo);
        }
        // 移除低速说明
        if (LowSpeedExplainBannerHelper.getInstance().getCurrentShowTaskId() == taskId) {
            LowSpeedExplainBannerHelper.getInstance()
                    .hideLowSpeedExplainBanner(false);
        }
    }

    /**
     * 移除第一个该类型的Banner
     *
     * @param bannerType Banner 类型
     */
    public final void removeBannerOfType(BannerType bannerType) {
        if (bannerType == null) {
            return;
        }

        // Returns right after the first removal, which avoids continuing an iterator over a map
        // that was just modified. When several tasks share the type, HashMap order decides which
        // one loses its entry.
        for (BannerEntry entry : this.banners.values()) {
            if (entry.type == bannerType) {
                this.banners.remove(entry.taskId);
                return;
            }
        }
    }

    /**
     * 更新banner
     *
     * @param isShown 是否显示
     * @param type 类型
     * @param taskId 任务ID
     * @param bannerListener Banner 监听器
     */
    public final void updateBanner(boolean isShown, BannerType type, long taskId,
                                   BannerListener bannerListener) {
        // A show replaces any existing entry for the task, whatever its type. Only a task new to
        // the map is added to the shown list.
        if (isShown) {
            if (this.banners != null) {
                if (this.banners.containsKey(taskId)) {
                    this.banners.get(taskId).setBanner(type, taskId, bannerListener);
                } else {
                    BannerEntry entry = new BannerEntry();
                    entry.setBanner(type, taskId, bannerListener);
                    this.banners.put(taskId, entry);
                    addShownTaskId(taskId);
                }
            }
            return;
        }
        // 只移除同类型的Banner
        if (this.banners == null || !this.banners.containsKey(taskId)) {
            return;
        }
        BannerEntry banner = this.banners.get(taskId);
        if (banner == null || banner.type != type) {
            return;
        }
        this.banners.remove(taskId);
    }

    /**
     * 任务是否有Banner
     *
     * @param taskId 任务ID
     * @return 返回结果
     */
    public final boolean hasBanner(long taskId) {
        return this.banners.containsKey(taskId);
    }

    /**
     * 是否可以显示Banner
     *
     * @param taskId 任务ID
     * @param type 传入类型
     * @return 是否可以显示banner
     */
    public final boolean canShowBanner(long taskId, BannerType type) {
        // With no entry for the task, the type is allowed if it is exempt or no other task shows
        // it. With an entry, other tasks are not checked. The type is then allowed when it matches
        // the current banner, when the current banner is the low-speed explanation and the request
        // is free trial, super trial or team speed, or when the current banner is voice live and
        // the request is team speed. Example: task 9 shows TYPE_LOW_SPEED_EXPLAIN; TYPE_TEAM_SPEED
        // gives true, TYPE_RED_PACKET false.
        BannerManager.BannerEntry bannerEntry = this.getBanner(taskId);
        if (bannerEntry == null) {
            return this.allowedTypes.contains(type) || !hasConflictingBanner(taskId, type);
        }
        return type == bannerEntry.type && bannerEntry.taskId == taskId
                || (
                        (bannerEntry.type == BannerManager.BannerType.TYPE_LOW_SPEED_EXPLAIN)
                                ? (type == BannerManager.BannerType.TYPE_FREE_TRIAL ||
                                type == BannerManager.BannerType.TYPE_SUPER_TRIAL ||
                                type == BannerManager.BannerType.TYPE_TEAM_SPEED)
                                : (bannerEntry.type == BannerManager.BannerType.TYPE_VOICE_LIVE
                        && bannerEntry.taskId == taskId
                        && type == com.cyvolio.downloadprovider.download.tasklist.list.
                        banner.
                        BannerManager.BannerType.TYPE_TEAM_SPEED));
    }


}
