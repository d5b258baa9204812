/*
 * Process-wide cache of member touches keyed by scene; it loads them from the server, picks one to
 * display and removes those already shown or closed. requestTouch answers from the cache or starts
 * a TouchRequest whose TouchRequestCallback fills mTouches and notifies listeners. getTouch and
 * getPayRenewTouch read the level-sorted lists. markTouchShown and closeTouch remove entries and
 * record scene and reach type in mCachedKeys. LogoutListener and PayResultObserver, registered
 * once when the singleton is built, clear or trim these same fields.
 */
package com.cyvolio.downloadprovider.member.touch;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentNotifier;
import com.cyvolio.downloadprovider.member.touch.api.TouchReport;
import com.cyvolio.downloadprovider.member.touch.api.TouchRequest;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 负责保存、管理关怀活动；<br/>
 * 此类不保证数据线程安全。
 */
public final class TouchManager {

    /**
     * True from the start of a request until TouchRequestCallback reports success or failure.
     */
    boolean mLoading = false;
    /**
     * Null until the first successful load. Each list is sorted by level, and an empty list marks
     * a scene fetched with no touches.
     */
    ArrayMap<Scene, List<MemberTouch>> mTouches;
    /**
     * Per scene, the reach types of touches that were shown, closed or found limited.
     */
    ArrayMap<Scene, HashSet<String>> mCachedKeys;
    Comparator<MemberTouch> mComparator = new TouchComparator(this);
    ListenerList<TouchListener> mListeners;

    private TouchManager() {
        LoginHelper.getInstance().addFinishListener(new LogoutListener(this));
        PaymentNotifier.getInstance().addObserver(new PayResultObserver(this));
    }

    private void recordKey(Scene scene, String key) {
        if (scene == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (mCachedKeys == null) {
            mCachedKeys = new ArrayMap<>();
        }
        if (mCachedKeys.get(scene) == null) {
            mCachedKeys.put(scene, new HashSet<String>());
        }
        mCachedKeys.get(scene).add(key);
    }

    void notifyListeners(Scene scene) {
        if (null == mListeners) {
            return;
        }
        for (TouchListener listener : mListeners.listeners) {
            listener.onTouchUpdated(scene);
        }
    }

    /**
     * 单独获取支付后的关怀活动
     */
    public final MemberTouch getPayRenewTouch() {
        if (!AppConfig.getInstance().payConfig.isRenewTouchEnabled()) {
            return null;
        }
        // 如果还有31天以上才过期，则活动不生效
        long remain = PayUtil.getRemainDays(PayCenterHelper.getInstance().getVipInfo());
        if (remain >= 31) {
            return null;
        }
        // getTouch skips touches without content, so touch.content is non-null here; the touch
        // still needs a button with text and an http or https URL.
        MemberTouch touch = getTouch(Scene.pay_renew, false);
        if (touch == null || touch.content.getAvailableButton() == null ||
                TextUtils.isEmpty(touch.content.getAvailableButton().getSafeUrl())) {
            return null;
        }
        return touch;
    }

    /**
     * 获取指定场景下优先级最高的可用活动
     */
    public final MemberTouch getTouch(Scene scene, boolean needBtn) {
        // The lists are sorted by ascending level, so the first candidate that passes has the
        // highest priority. A candidate needs title1 text and, when needBtn is set, a button with
        // text. One TouchRenewController per scene is reused with each candidate's reach type; a
        // limited candidate has its key recorded and the search moves on.
        if (mTouches == null || scene == null) {
            return null;
        }
        List<MemberTouch> candidates = mTouches.get(scene);
        if (candidates == null || candidates.isEmpty()) {
            return null;
        }
        ArrayMap<Scene, TouchRenewController> keyMaps = new ArrayMap<>();
        for (MemberTouch candidate : candidates) {
            if (candidate.content == null || TextUtils.isEmpty(candidate.content.getTitle1Text())) {
                continue;
            }
            if (!needBtn || candidate.content.getAvailableButton() != null) {
                TouchRenewController renewController = keyMaps.get(candidate.scene);
                if (renewController == null) {
                    renewController = new TouchRenewController(candidate.scene);
                    keyMaps.put(candidate.scene, renewController);
                }
                renewController.reachType = candidate.reachType;
                if (renewController.isLimited()) {
                    recordKey(candidate.scene, candidate.reachType);
                    continue;
                }
                return candidate;
            }
        }
        return null;
    }

    /**
     * 加载指定场景的活动；如果该场景已有缓存，则直接通知TouchListener.onTouchUpdated()。
     */
    public final void requestTouch(Scene scene) {
        PayCenterHelper.getInstance();
        // 只要是登录用户，就可以加载活动
        if (!LoginHelper.getInstance().isLoggedIn()) {
            return;
        }
        // An empty list also counts as cached, so a scene fetched with no result is not requested
        // again.
        boolean loadShow = mTouches != null && scene != null && mTouches.get(scene) != null;
        if (loadShow) {
            // 如果有缓存，则通知刷新UI即可
            notifyListeners(scene);
            return;
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        // 尚无缓存时加载全部场景
        if (mTouches == null) {
            // With no cache at all, a null scene requests every scene, and the callback clears the
            // map before filling it.
            scene = null;
        }
        new TouchRequest(scene)
                .request(new TouchRequestCallback(this, scene));
    }

    /**
     * 通知此活动被显示，并将其从缓存中移除
     */
    public final void markTouchShown(MemberTouch target) {
        // A null msgId stops here; an empty one is still reported and recorded, but nothing is
        // removed.
        if (target == null || target.msgId == null) {
            return;
        }

        PayCenterHelper payCenterHelper = PayCenterHelper.getInstance();
        LoginHelper loginHelper = LoginHelper.getInstance();
        if (loginHelper.isLoggedIn()) {
            // 上报给服务器活动被展示了
            TouchReport report = new TouchReport(target.msgId, target.reachType);
            report.report();
        }

        recordKey(target.scene, target.reachType);
        Scene scene = target.scene;
        String msgid = target.msgId;
        if (mTouches == null || scene == null || TextUtils.isEmpty(msgid)) {
            return;
        }
        List<MemberTouch> candidates = mTouches.get(scene);
        if (candidates == null || candidates.isEmpty()) {
            return;
        }
        // Scans from the end and removes only the first match found, so each call removes one
        // entry even when msgIds repeat.
        for (int index = candidates.size() - 1; index >= 0; index--) {
            if (msgid.equals(candidates.get(index).msgId)) {
                candidates.remove(index);
                break;
            }
        }
    }

    /**
     * The user closed this touch: it is not offered again for its scene and reach type.
     */
    public final void closeTouch(MemberTouch target) {
        if (target == null) {
            return;
        }
        recordKey(target.scene, target.reachType);
        // MemberTouch does not override equals, so only the same instance is removed, such as one
        // returned by getTouch; unlike markTouchShown, nothing is reported.
        List<MemberTouch> candidates = mTouches == null || target.scene == null ? null : mTouches.get(target.scene);
        if (candidates != null) {
            candidates.remove(target);
        }
    }

    public final void addListener(TouchListener listener) {
        if (listener == null) {
            return;
        }
        if (mListeners == null) {
            mListeners = new ListenerList<>();
        }
        mListeners.add(listener);
    }

    public final void removeListener(TouchListener listener) {
        if (listener == null) {
            return;
        }
        if (null == mListeners) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * TouchRequestCallback calls onTouchLoaded when a request fails; onTouchUpdated follows a
     * successful load or a cache hit in requestTouch.
     */
    public interface TouchListener {
        void onTouchLoaded(Scene scene);

        void onTouchUpdated(Scene scene);
    }

    /** Same singleton as InstanceHolder, under the name the touch UI uses. */
    public static final class Holder {
        public static TouchManager getInstance() {
            return InstanceHolder.getInstance();
        }
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which registers the logout and payment
         * listeners once.
         */
        private static final TouchManager INSTANCE = new TouchManager();

        public static TouchManager getInstance() {
            return INSTANCE;
        }
    }

}
