/*
 * Holds the LiveData that PlayerVolumeView observes and runs the logic for when a guide appears or
 * disappears. Guide info enters through postGuideInfo, from clicks, the countdown end or the
 * manager's hide event. It reaches the view through guideInfoData and comes back here through
 * onGuideVisibilityChanged once the view actually toggles. While a guide is visible, the countdown
 * feeds countDownData and the manager hide event is subscribed; hiding stops both. Show and close
 * state is also recorded on the shared VolumeGuideManager for reporting.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.cyvolio.downloadprovider.ad.splash.SplashCountDownTimer;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

import java.util.concurrent.TimeUnit;

/**
 * 音量控制器
 */

public final class VolumeGuideController {

    /**
     * Length of the guide countdown; the constructor turns it into 5000 ms.
     */
    private static final int GUIDE_DISMISS_SECOND = 5;  // 引导消失倒计时秒数

    // 定义音量使用数据及事件
    /* 声音状态改变LiveData */
    public MutableLiveData<Boolean> checkedData = new MutableLiveData<>();
    /* 引导信息数据 */
    MutableLiveData<VolumeGuideInfo> guideInfoData = new MutableLiveData<>();
    /* 引导信息的倒计时数据 */
    MutableLiveData<Integer> countDownData = new MutableLiveData<>();
    /* 内部使用的倒计时器 */
    public SplashCountDownTimer countDownTimer = null;
    /* 引导信息隐藏事件通知 */
    private Observer<VolumeGuideInfo> guideHideObserver = new GuideInfoRelayObserver(this);

    public VolumeGuideController() {
        // A single timer instance, 5000 ms long with a 1000 ms tick interval, reused for every
        // show.
        countDownTimer = new VolumeCountDownTimer(this, TimeUnit.SECONDS.toMillis(GUIDE_DISMISS_SECOND),
                TimeUnit.SECONDS.toMillis(1));
    }

    /*订阅声音引导事件*/
    public final void subscribeHideEvent() {
        new StringBuilder("subscribeVolumeGuideHideEvent. this: ").append(this);
        // observeForever ignores lifecycle, so only unsubscribeHideEvent stops delivery.
        // guideHideObserver is one fixed instance, so subscribe and unsubscribe refer to the same
        // object.
        VolumeGuideManager.Holder.get().volumeGuideHideEvent.observeForever(guideHideObserver);
    }

    /*发送事件*/
    public final void postGuideInfo(VolumeGuideInfo info) {
        // setValue dispatches synchronously to active observers, so the view's setVolumeGuideInfo,
        // and possibly onGuideVisibilityChanged, runs before this returns. It must be called on
        // the main thread.
        guideInfoData.setValue(info);
    }

    /*取消订阅声音引导事件*/
    public final void unsubscribeHideEvent() {
        new StringBuilder("unSubscribeVolumeGuideHideEvent. this: ").append(this);
        VolumeGuideManager.Holder.get().volumeGuideHideEvent.removeObserver(guideHideObserver);
    }

    /**
     * 处理引导区域显示状态变化，主要业务逻辑
     *
     * @param volumeGuideInfo 声音开启引导信息
     */
    public final void onGuideVisibilityChanged(VolumeGuideInfo volumeGuideInfo) {
        // 启动或停止倒计时
        if (volumeGuideInfo.visible) {
            countDownTimer.reset();
            countDownTimer.start();
            // Subscribing only while visible keeps manager hide events from reaching a controller
            // that has no guide on screen.
            subscribeHideEvent();
        } else {
            countDownTimer.cancel();
            unsubscribeHideEvent();
        }

        // BI数据上报
        final VolumeGuideManager choiceness = VolumeGuideManager.Holder.get();
        final VolumeGuideInfo _volumeGuideInfo = volumeGuideInfo;

        new StringBuilder("onVolumeGuideVisibilityChanged. volumeGuideInfo: ").append(_volumeGuideInfo);
        if (_volumeGuideInfo.visible) {
            // Kept so the later close report can name where the guide came from; it is cleared at
            // the end of the hidden branch.
            choiceness.currentGuideInfo = _volumeGuideInfo;
            DownloadReporter.reportGuideShow(VolumeGuideManager.getReportFrom(choiceness.currentGuideInfo),
                    "open_voice");
            // Each show restarts the manager's show timer and clears the recorded actions, so
            // reporting starts fresh per guide.
            choiceness.guideShowTimer.reset();
            choiceness.guideShowTimer.start();
            choiceness.guideActions.clear();
        } else {
            // For guide_success, when the countdown ran out, the show timer keeps running; every
            // other reason cancels it. reason must be non-null here, because equals and the switch
            // both dereference it.
            if (!_volumeGuideInfo.reason.equals("guide_success")) {
                choiceness.guideShowTimer.cancel();
            }

            final String closeReason = _volumeGuideInfo.reason;
            // not_open_now gives closeType 2 and also sends a close click report. stop_playing and
            // unbind_player give 1. Any other reason, such as guide_success or volume_icon, gives
            // 3.
            switch (closeReason) {
                case "not_open_now":
                    // 暂不开启
                    DownloadReporter.reportGuideClick(VolumeGuideManager.getReportFrom(choiceness.currentGuideInfo),
                            "open_voice", "close");

                    choiceness.closeType = 2;

                    break;
                case "stop_playing":
                case "unbind_player":
                    // 停止播放或与播放界面解绑
                    choiceness.closeType = 1;
                    break;
                default:
                    choiceness.closeType = 3;
                    break;
            }
            // 清空引导信息
            choiceness.currentGuideInfo = null;
        }
    }
}
