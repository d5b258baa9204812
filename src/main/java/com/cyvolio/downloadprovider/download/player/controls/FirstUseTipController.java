/*
 * Shows a one-time guide overlay the first time the player enters full screen, and a one-time
 * toast the first time a still-downloading task plays in horizontal full screen; both once-only
 * checks are flags in VodPlayerPrefs. The overlay is inflated lazily from a ViewStub by
 * showFirstUseTip and hidden by a tap on it or by leaving full screen. On each full-screen mode
 * change its four Placeholders are pointed at the player's side layouts or cleared, so the guide
 * lines up with the current layout.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.SharedPreferences;
import android.support.constraint.Placeholder;
import android.view.View;
import android.view.ViewStub;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.prefs.VodPlayerPrefs;

/**
 * 首次使用播放器提示
 */
public class FirstUseTipController extends BasePlayerController implements View.OnClickListener {

    /**
     * Null until the stub is first inflated; once set, the four placeholders below are set too, so
     * code that first checks isFirstUseTipShown can use them.
     */
    private View firstUseTipView;
    // 左边的占位view
    private Placeholder leftPlaceholder;
    // 下边的占位view
    private Placeholder bottomPlaceholder;
    // 上边的占位view
    private Placeholder topPlaceholder;
    // 右边边的占位view
    private Placeholder rightPlaceholder;

    public FirstUseTipController(PlayerContext playerContext, DownloadVodPlayerView downloadVodPlayerView) {
        super(playerContext, downloadVodPlayerView);
    }

    private void showFirstUseTip(boolean isShow) {
        if (isShow) {
            // Inflate only once: the stub leaves the hierarchy after inflating, so later calls
            // reuse the cached view.
            if (firstUseTipView == null) {
                ViewStub viewStub = (ViewStub) playerView.findViewById(R.id.stub_first_use);
                viewStub.inflate();
                firstUseTipView = playerView.findViewById(R.id.iv_first_use_tip);
                firstUseTipView.setOnClickListener(this);
                leftPlaceholder = (Placeholder) firstUseTipView.findViewById(R.id.horizontal_1);
                bottomPlaceholder = (Placeholder) firstUseTipView.findViewById(R.id.horizontal_2);
                topPlaceholder = (Placeholder) firstUseTipView.findViewById(R.id.horizontal_3);
                rightPlaceholder = (Placeholder) firstUseTipView.findViewById(R.id.horizontal_4);

            }
            firstUseTipView.setVisibility(View.VISIBLE);
        } else {
            if (firstUseTipView != null) {
                firstUseTipView.setVisibility(View.GONE);
            }
            // Hiding the guide in full screen brings back the player controls and their auto-hide
            // timer; outside full screen the controls are left alone.
            if (isFullScreen()) {
                playerView.showControls();
                playerView.startAutoHideControls();
            }
        }
    }

    @Override
    public final void onPlayerModeChanged(int mode) {
        super.onPlayerModeChanged(mode);

        if (isFullScreen()) {
            SharedPreferences preferences = VodPlayerPrefs.getPrefs();
            // 首次使用
            if (!preferences.getBoolean("is_show_default_player_tips", false) && isFullScreen()) {
                preferences.edit().putBoolean("is_show_default_player_tips", true).apply();
                showFirstUseTip(true);
            } else {
                // 首次正在下载视频播放
                if (isFullScreenHorizontal()) {
                    // Reached only on changes after the guide flag was already set, so the toast
                    // and the guide never appear on the same change; its own flag makes the toast
                    // one-time.
                    if (getPlaybackInfo() != null && PlaybackInfo.isDownloading(getPlaybackInfo().taskInfo)) {
                        SharedPreferences preferences1 = VodPlayerPrefs.getPrefs();
                        if (!preferences1.getBoolean("is_show_first_downloading_play_tips", false)) {
                            XLToast.showToast(getContext().getString(R.string.downloading_play_toast));
                            SharedPreferences.Editor editor = preferences1.edit();
                            editor.putBoolean("is_show_first_downloading_play_tips", true);
                            editor.commit();
                        }
                    }
                }
            }
            // 如果是全屏的情况下。要调整第一次引导的位置和比例，和全屏的ui保持一致
            if (isFirstUseTipShown()) {
                // Horizontal full screen moves the left, bottom, top and right layouts into the
                // guide's placeholders; vertical full screen clears them with NO_ID, leaving them
                // empty.
                if (isFullScreenHorizontal()) {
                    leftPlaceholder.setContentId(R.id.left_layout);
                    bottomPlaceholder.setContentId(R.id.bottom_layout);
                    topPlaceholder.setContentId(R.id.top_layout);
                    rightPlaceholder.setContentId(R.id.right_layout);
                } else if (isFullScreenVertical()) {
                    leftPlaceholder.setContentId(View.NO_ID);
                    bottomPlaceholder.setContentId(View.NO_ID);
                    topPlaceholder.setContentId(View.NO_ID);
                    rightPlaceholder.setContentId(View.NO_ID);
                }
            }
        } else {
            // Leaving full screen hides the guide; since isFullScreen is false here,
            // showFirstUseTip does not restore the controls.
            if (isFirstUseTipShown()) {
                showFirstUseTip(false);
            }
        }

    }

    public final boolean isFirstUseTipShown() {
        return firstUseTipView != null && firstUseTipView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_first_use_tip) {
            showFirstUseTip(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
