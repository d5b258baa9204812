/*
 * Coordinates the anchor curve drawn over the video player. It wires the tip, line and action
 * views to listeners, loads the popularity curve through AnchorManager and the user's own points
 * through AnchorCache, and draws both in showCurve. loadAnchors is started by setAnchorEnabled,
 * the action view, login or a successful payment. The listener objects registered here react to
 * results and call showCurve to redraw.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorCache;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorListLoader;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorManager;
import com.cyvolio.downloadprovider.download.player.anchor.core.AnchorUtils;
import com.cyvolio.downloadprovider.download.player.anchor.core.ResultDispatcher;
import com.cyvolio.downloadprovider.download.player.anchor.core.LineOrderComparator;
import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorActionView;
import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorLineView;
import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorTipView;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PaymentNotifier;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 负责管理精彩点曲线图的控制器类
 */
public final class AnchorController {

    DownloadVodPlayerView playerView;

    // 点击点的回调
    public PointSelectListener pointSelectListener;

    // 曲线及用户精彩点的View
    public AnchorLineView lineView;
    // 曲线tip
    AnchorTipView tipView;
    // 精彩点操作按钮
    public AnchorActionView actionView;

    // 业务上下文
    Context context;

    // 曲线存储管理器
    public AnchorManager curveManager;


    // 曲线数据回调
    public ResultCallback<AnchorCurve> dataCallback = new CurveDataCallback(this);

    /**
     * addTipShown and removeTipShown make each tip's show event fire at most once per controller,
     * not once per display.
     */
    boolean addTipShown = false;
    /**
     * Set by setAnchorEnabled. While false, loadAnchors does nothing and showCurve keeps the line
     * hidden.
     */
    public boolean anchorEnabled = false;
    /**
     * The gcid reloaded after login or payment, and the one used when a selected point is
     * long-pressed for removal.
     */
    public String videoId;
    boolean removeTipShown = false;
    public boolean autoPlay;

    public interface PointSelectListener {
        void onPointSelected(int position);
    }

    public AnchorController(
            @NonNull final Context context,
            @NonNull final DownloadVodPlayerView playerView) {

        this.context = context;
        this.playerView = playerView;

        // Each view is looked up in playerView's layout and used at once, so the layout must
        // contain all three.
        tipView = (AnchorTipView) playerView.findViewById(R.id.vod_play_anchor_tip_view);
        tipView.setOnClickListener(new TipClickListener(this));

        lineView = (AnchorLineView) playerView.findViewById(R.id.vod_play_anchor_line_view);
        lineView.setAnchorLineViewListener(new LineViewListener(this));

        actionView = (AnchorActionView) playerView.findViewById(R.id.vod_play_anchor_action_view);
        actionView.setNeedBg(false);
        actionView.setVisibility(View.GONE);
        actionView.setAnchorActionViewListener(new ActionViewListener(this));

        // One AnchorApi instance is shared by the cache of user points and the curve manager.
        AnchorApi api = new AnchorApiImpl();
        curveStore = new AnchorCache(api);
        // Listener lists are created on demand before registering. actionCallback and the other
        // listener fields are already set here, because Java runs field initializers before the
        // constructor body, wherever they appear in the source.
        if (curveStore.listeners == null) {
            curveStore.listeners = new ListenerList<>();
        }
        curveStore.listeners.add(actionCallback);

        curveManager = new AnchorManager(context, api);
        if (curveManager.resultListeners == null) {
            curveManager.resultListeners = new ListenerList<>();
        }
        curveManager.resultListeners.add(dataCallback);

        // These observers make a successful purchase or login reload the curve for videoId.
        PaymentNotifier.getInstance().addObserver(payObserver);
        LoginHelper.getInstance().addLoginListener(loginListener);
    }

    /**
     * 显示曲线及用户精彩点，curve为空时从曲线管理器中取
     */
    static void showCurve(AnchorController controller, AnchorCurve curve, String gcid) {
        // With no curve given, the manager's stored curve for gcid is used; this is how the add,
        // remove and load callbacks redraw.
        if (curve == null) {
            curve = controller.curveManager.getAnchor(gcid);
        }
        if (curve != null && curve.isValid()) {
            if (!controller.anchorEnabled) {
                controller.lineView.setVisibility(View.GONE);
                return;
            }
            controller.lineView.setVisibility(View.VISIBLE);
            // y is normalized to the range 0..1 from the top, with 10% headroom above the peak.
            // With peakLikeCount 100, maxY is 110 and scale is 1/110. A point with 100 likes then
            // gets y = 10/110 ≈ 0.09, and one with 0 likes gets y = 1.0.
            float maxY = curve.peakLikeCount * 1.1F;
            float scale = 1.0F / maxY;
            List<AnchorPoint> points = curve.points;
            SparseArray<Long> likes = controller.curveStore.gcidAnchors.get(gcid);
            List<PointF> linePoints = new ArrayList<>(points.size());
            SparseArray<PointF> likePoints = new SparseArray<>(likes != null ? likes.size() : 10);
            if (likes != null) {
                // 把用户自己添加、曲线中还没有的精彩点补进曲线
                int likeCount = likes.size();
                for (int index = 0; index < likeCount; index++) {
                    int position = likes.keyAt(index);
                    boolean exists = false;
                    for (AnchorPoint point : points) {
                        if (point.position == position) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // The point is added to curve.points itself with likeCount 1, so it stays
                        // in the stored curve for later draws. With maxY 110 it is drawn at y =
                        // 109/110.
                        points.add(new AnchorPoint(position));
                    }
                }
                if (controller.pointComparator == null) {
                    controller.pointComparator = new LineOrderComparator();
                }
                // Sorting is only needed in this branch, because only this branch can append
                // points out of order.
                Collections.sort(points, controller.pointComparator);
            }
            int size = points.size();
            for (int index = 0; index < size; index++) {
                AnchorPoint point = points.get(index);
                PointF pointF = new PointF(point.position, (maxY - point.likeCount) * scale);
                linePoints.add(pointF);
                // Each drawn point that matches a saved user position is also collected, so it can
                // be marked on the line.
                if (likes != null && likes.get(point.position) != null) {
                    likePoints.put(point.position, pointF);
                }
            }
            AnchorLineView view = controller.lineView;
            view.setKeyPoints(linePoints);
            // View state is replaced when the line has the two points setKeyPoints needs;
            // otherwise the previous drawing stays.
            if (linePoints.size() > 1) {
                view.widthScale = maxY;
                view.keyPoints.clear();
                view.keyPoints.addAll(linePoints);
                view.fillPath.reset();
                view.anchorPoints.clear();
                if (likePoints.size() > 0) {
                    // When no drawn point matches a user position, the view keeps the array just
                    // cleared.
                    view.anchorPoints = likePoints;
                }
                view.invalidate();
                view.fillZeroDirections();
                view.getPeakPoint();
            }
            // The curve guide tip is shown on every draw until the user adds a point or taps the
            // tip; its show event is reported once.
            if (AnchorConfig.Holder.getInstance().lineTipGuide) {
                if (!controller.addTipShown) {
                    controller.addTipShown = true;
                    StatReporter.report(AnchorStats.buildEvent("anchor_add_tip_show", controller.videoId));
                }
                controller.tipView.showTip("波峰表示大家都喜欢看这里，长按屏幕可标记精彩点");
            }
            return;
        }
        controller.lineView.setVisibility(View.GONE);
    }

    static void showToast(AnchorController controller, String text) {
        if (controller.context != null && !TextUtils.isEmpty(text)) {
            XLToast.showToast(text);
        }
    }


    /**
     * 增删精彩点回调
     */
    public AnchorCache.Listener actionCallback = new AnchorAddRemoveListener(this);


    /**
     * 购买结果回调
     */
    public PaymentObserver payObserver = new PayResultObserver(this);

    // 登录状态回调
    public BooleanResultListener loginListener = new LoginStateListener(this);

    LineOrderComparator pointComparator;

    public final void hideViews() {
        lineView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
    }

    public final void loadAnchors(String gcid) {
        // Returns before any work unless both the global switch and this player's flag are on. It
        // also returns for an empty gcid.
        if (!AnchorConfig.Holder.getInstance().featureEnabled || !anchorEnabled) {
            return;
        }
        if (TextUtils.isEmpty(gcid)) {
            return;
        }
        AnchorManager manager = curveManager;
        boolean autoPlay = this.autoPlay;
        if (AnchorUtils.isEnabled()) {
            AnchorCurve cached = manager.anchorMap.get(gcid);
            // A valid cached curve is reused. Non-VIP users also reuse a gcid whose earlier query
            // failed. In both cases notifyResult gets code 0 with whatever is cached, possibly
            // null, and no new query is sent.
            boolean useCached = cached != null && cached.isValid()
                    || !PaymentChecker.isVip() && manager.failedSet.contains(gcid);
            if (!useCached) {
                AnchorConfig.Holder.getInstance();
                // A non-VIP user with no tries left can still reopen a gcid already used today.
                // Any other gcid gets code -1005 without a request.
                if (!PaymentChecker.isVip() && AnchorConfig.Holder.getInstance().getRemainingTries() <= 0
                        && !AnchorConfig.Holder.getInstance().isAnchorUsed(gcid)) {
                    manager.notifyResult(-1005, gcid, null);
                } else if (!NetworkUtil.isNetworkAvailable()) {
                    if (manager.context != null && !TextUtils.isEmpty("网络连接异常，请稍后重试")) {
                        XLToast.showToast("网络连接异常，请稍后重试");
                    }
                } else if (manager.api != null && !manager.pendingSet.contains(gcid)) {
                    manager.pendingSet.add(gcid);
                    manager.api.queryAnchor(gcid, autoPlay, new ResultDispatcher(manager));
                }
            } else {
                manager.notifyResult(0, gcid, cached);
            }
        }
        AnchorCache cache = curveStore;
        if (AnchorUtils.isEnabled()) {
            List<AnchorLike> likes = null;
            SparseArray<Long> saved = cache.gcidAnchors.get(gcid);
            if (saved != null && saved.size() > 0) {
                likes = new ArrayList<>(saved.size());
                int size = saved.size();
                for (int index = 0; index < size; index++) {
                    likes.add(new AnchorLike(saved.valueAt(index).longValue(), saved.keyAt(index)));
                }
                Collections.sort(likes, cache.comparator);
            }
            // With no saved points, VIP users fetch them from the server and return early,
            // skipping notifyLoaded below. Other users read the local cache instead.
            if (likes == null || likes.isEmpty()) {
                if (PaymentChecker.isVip()) {
                    if (cache.api != null) {
                        cache.api.fetchAnchors(gcid, new AnchorListLoader(cache));
                    }
                    return;
                }
                cache.loadCache(gcid);
            }
            cache.notifyLoaded(gcid, true);
        }
    }

    public final void removeAnchorPoint(String gcid, int position) {
        AnchorCache cache = curveStore;
        // Nothing happens unless gcid is non-empty, position is above 0, and gcid already has
        // saved points.
        if (!TextUtils.isEmpty(gcid) && position > 0 && cache.gcidAnchors.containsKey(gcid)) {
            SparseArray<Long> saved = cache.gcidAnchors.get(gcid);
            int size = saved.size();
            for (int index = 0; index < size; index++) {
                int key = saved.keyAt(index);
                if (key == position) {
                    // After removal the listeners redraw and toast, the removal is sent to the
                    // api, and the cache is persisted. The early return means the loop never reads
                    // the array past its reduced size.
                    cache.gcidAnchors.get(gcid).remove(key);
                    if (AnchorUtils.isEnabled() && cache.listeners != null && cache.listeners.items != null) {
                        Iterator<AnchorCache.Listener> iterator = cache.listeners.items.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().onCleared(gcid);
                        }
                    }
                    if (cache.api != null) {
                        cache.api.reportProgress(gcid, position);
                    }
                    cache.saveCache();
                    return;
                }
            }
        }
    }

    public final void setAnchorEnabled(boolean enabled) {
        // The action view appears only when both this flag and AnchorUtils.isEnabled() are true.
        actionView.setVisibility(enabled && AnchorUtils.isEnabled() ? View.VISIBLE : View.GONE);

        // Assigned before loadAnchors, which returns early while anchorEnabled is false.
        anchorEnabled = enabled;
        if (!enabled) {
            hideViews();
            return;
        }
        if (AnchorConfig.Holder.getInstance().featureEnabled) {
            loadAnchors(videoId);
        }
    }

    public AnchorCache curveStore;
}
