/*
 * Manages the stop poster ad over the player. It is requested on a double tap while paused or on
 * completion outside mode 4, loaded through AdLoader into StopAdLoadCallback, and shown in the
 * center ad layout. The helper listeners for player state, gestures, float-window broadcasts and
 * the close and poster buttons act through its package-private fields. adNotShown marks whether a
 * request is outstanding: requestStopAd clears it, and a recorded impression or a no-ad report
 * sets it again, so each request yields at most one report.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.LocalBroadcastHelper;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.AdLoader;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.ad.common.report.NoAdMaterialReportInfo;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 播放器中的停播贴片广告
 */
public class StopPosterAd extends BasePlayerController {

    static final String TAG = "t";

    private ViewGroup adLayout = null;
    View adRootView;
    ImageView posterView;
    TextView adSourceView;
    private AdLoader adLoader;
    PlaybackInfo playerController;
    /**
     * Last mode passed to onPlayerModeChanged; starts at 4, so a completion before any mode change
     * does not request an ad.
     */
    int playerMode = 4;

    private BroadcastReceiver floatOpenReceiver;

    /**
     * True when no request is outstanding; see requestStopAd, reportAdNotShown and
     * checkAdVisibility.
     */
    boolean adNotShown = true;
    /**
     * Set while an AdLoader request is in flight and cleared by both StopAdLoadCallback results.
     */
    boolean adLoading = false;
    AdItem2 stopAd;

    public StopPosterAd(PlayerContext playerContext, DownloadVodPlayerView downloadVodPlayerView) {
        super(playerContext, downloadVodPlayerView);
        // When the config disables the ad, no views, loader or listeners are set up, and these
        // fields stay null.
        if (AppConfig.getInstance().adConfig.isStopPosterAdEnabled()) {

            adLoader = new AdLoader();

            playerController = getPlaybackInfo();
            adLayout = (ViewGroup) playerView.findViewById(R.id.view_center_ad_layout);
            adRootView = adLayout.findViewById(R.id.stop_ad_root_view);
            posterView = (ImageView) adLayout.findViewById(R.id.stop_ad_poster);
            adSourceView = (TextView) adLayout.findViewById(R.id.tv_ad_source);
            View closeButton = adLayout.findViewById(R.id.stop_ad_close);
            closeButton.setOnClickListener(new StopAdCloseListener(this));
            posterView.setOnClickListener(new StopAdClickListener(this));
            // The player, gesture and float-window listeners need the playback info; without it
            // the ad can never be requested.
            if (playerController != null) {
                playerController.addPlayerListener(new StopPosterPlayerListener(this));
                playerController.addGestureListener(new PlayerGestureListener(this));
                floatOpenReceiver = new FloatWindowReceiver(this);
                LocalBroadcastHelper.register(getContext(), "float_player_open_action", floatOpenReceiver);
            }
        }
    }

    final void requestStopAd() {
        if (playerController != null) {
            // A request only starts while paused. It marks itself outstanding even when a load is
            // already running, and that running load's result then serves it.
            if (playerController.isPaused()) {
                adNotShown = false;
                if (!adLoading) {
                    adLoading = true;
                    adLoader.loadAd(ADConst.THUNDER_AD_INFO.PLAYER_STOP_POSTER_AD
                            , new StopAdLoadCallback(this), -1, false);
                }
            }
        }
    }

    void reportAdNotShown(AdErrorInfo adInfo) {
        // The view is hidden on every call, but the no-ad report is sent only once per outstanding
        // request.
        if (adRootView != null) {
            adRootView.setVisibility(View.GONE);
        }

        if (adNotShown) {
            return;
        }

        new StringBuilder("reportAdNoShow: ").append(adInfo.errorMessage);
        adNotShown = true;
        AdReporter.reportNoAd(new NoAdMaterialReportInfo(ADConst.THUNDER_AD_INFO.PLAYER_STOP_POSTER_AD.getPositionId(), ""), adInfo);
    }

    @Override
    public final void onPlayerModeChanged(int mode) {
        super.onPlayerModeChanged(mode);
        playerMode = mode;
        // Mode 4 ends the ad. Modes 3, 1 and 2 then resize the poster from the little, full
        // horizontal and full vertical dimensions, and other modes leave its size unchanged.
        if (mode == 4) {
            // 停播广告消失
            reportAdNotShown(AdErrorInfo.create(-23, "change to download play list"));
        }
        if (AppConfig.getInstance().adConfig.isStopPosterAdEnabled()) {
            switch (mode) {
                case 3:
                    Resources resources = getContext().getResources();
                    ViewGroup.LayoutParams params = posterView.getLayoutParams();
                    // getDimension returns pixels as a float and the cast truncates, e.g. 120.75
                    // becomes 120.
                    int dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_little_height);
                    params.height = dimension;
                    dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_little_width);
                    params.width = dimension;
                    posterView.setLayoutParams(params);
                    break;
                case 1:
                    resources = getContext().getResources();
                    params = posterView.getLayoutParams();
                    dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_full_horizontal_height);
                    params.height = dimension;
                    dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_full_horizontal_width);
                    params.width = dimension;
                    posterView.setLayoutParams(params);
                    break;
                case 2:
                    resources = getContext().getResources();
                    params = posterView.getLayoutParams();
                    dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_full_vertical_height);
                    params.height = dimension;
                    dimension = (int) resources.getDimension(R.dimen.player_stop_poster_ad_full_vertical_width);
                    params.width = dimension;
                    posterView.setLayoutParams(params);
                    break;
            }
        }
    }

    @Override
    public final void onPlayerSourceChanged(VodTaskInfo videoItem) {
        super.onPlayerSourceChanged(videoItem);
        reportAdNotShown(AdErrorInfo.create(-23, "player source changed"));
    }

    public final void checkAdVisibility() {

        // Runs only while a request is outstanding and both the ad root and its container are
        // visible.
        if (!adNotShown) {
            if (adRootView.getVisibility() == View.VISIBLE
                    && adLayout.getVisibility() == View.VISIBLE) {
                // A live item records the impression and ends the request. A missing or expired
                // one is hidden and requested again, which reloads only if still paused.
                if (stopAd != null && !stopAd.isExpired()) {
                    adNotShown = true;
                    stopAd.reportView(posterView);
                } else {
                    adRootView.setVisibility(View.GONE);
                    requestStopAd();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the player ends any outstanding request with a no-ad report before the
        // float-window receiver is removed.
        reportAdNotShown(AdErrorInfo.create(-23, "player is closed"));
        LocalBroadcastHelper.unregister(getContext(), floatOpenReceiver);
    }

}
