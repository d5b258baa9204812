package com.cyvolio.downloadprovider.homepage.choiceness;

import android.arch.lifecycle.MutableLiveData;

import com.cyvolio.downloadprovider.ad.splash.SplashCountDownTimer;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The "turn the sound on" guide of auto-playing feed videos: the sound setting the user chose,
 * the guide being shown (one at a time) and how it closed (closeType 1 stopped, 2 refused, 3
 * other), and the event that hides the guide on every player.
 */
public final class VolumeGuideManager {
    public final MutableLiveData<VolumeGuideInfo> volumeGuideHideEvent = new MutableLiveData<>();
    public VolumeGuideInfo currentGuideInfo;
    public VolumeConfig volumeConfig = VolumeConfig.closed("");
    public int closeType;
    public final List<String> guideActions = new ArrayList<>();
    /** How long the current guide has been shown, in seconds. */
    public int guideShownSeconds;
    public final SplashCountDownTimer guideShowTimer = new SplashCountDownTimer(Long.MAX_VALUE / 2, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            guideShownSeconds++;
        }

        @Override
        public void onFinish() {
        }
    };

    public static final class Holder {
        private static final VolumeGuideManager INSTANCE = new VolumeGuideManager();

        public static VolumeGuideManager get() {
            return INSTANCE;
        }
    }

    /** The report "from" of a guide: where it was shown. */
    public static String getReportFrom(VolumeGuideInfo info) {
        return info == null || info.from == null ? "" : info.from;
    }

    /** Takes the user's sound choice for all players; a guide still shown is hidden everywhere. */
    public void setVolumeConfig(VolumeConfig config) {
        volumeConfig = config;
        guideActions.add(config.opened ? "open" : "close");
        ThunderXmpPlayer.setSoundOn(config.opened);
        if (currentGuideInfo != null) {
            volumeGuideHideEvent.setValue(VolumeGuideInfo.create(config.opened ? "guide_success" : "volume_icon"));
        }
    }

    public static final class VolumeConfig {
        public final boolean opened;
        public final String from;

        private VolumeConfig(boolean opened, String from) {
            this.opened = opened;
            this.from = from;
        }

        public static VolumeConfig opened(String from) {
            return new VolumeConfig(true, from);
        }

        public static VolumeConfig closed(String from) {
            return new VolumeConfig(false, from);
        }
    }

    /** A guide to show (visible) or a hide with its reason. */
    public static final class VolumeGuideInfo {
        public final boolean visible;
        public final String reason;
        public String from;

        public VolumeGuideInfo(boolean visible, String reason) {
            this.visible = visible;
            this.reason = reason == null ? "" : reason;
        }

        /** A hide of the guide for reason. */
        public static VolumeGuideInfo create(String reason) {
            return new VolumeGuideInfo(false, reason);
        }

        @Override
        public String toString() {
            return "VolumeGuideInfo{visible=" + visible + ", reason=" + reason + ", from=" + from + "}";
        }
    }
}
