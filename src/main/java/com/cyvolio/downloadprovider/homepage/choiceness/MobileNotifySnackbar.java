/*
 * Shows a fading in-window notice with a switch for mobile-network autoplay, laid over the
 * window's decor view and closed after five seconds or on demand. create inflates the view and
 * hooks the switch to AutoPlaySwitchClickListener and the body to SnackbarClickListener, which
 * forwards taps to actionListener. show places the notice above the main tab bar, and showAtBottom
 * docks it above the navigation bar. Both record the source screen, set
 * AutoPlayManager.snackbarShowing and schedule DismissTask. dismiss undoes this and reports
 * whether the switch ended on or off.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

public final class MobileNotifySnackbar {
    /**
     * The switch of this snackbar, read by dismiss to report the result.
     */
    private SwitchCompat checkBox;
    View.OnClickListener actionListener;
    View snackbarView;
    private String reportFrom;
    AutoPlayManager autoPlayManager;
    private Runnable dismissTask;
    private ViewGroup parentView;
    private final String homeTag;
    private final String otherTag;
    private final String shortVideoTailTag;
    private final String autoPlayAction;

    /**
     * The view is inflated against the decor view without being attached, so it gets that parent's
     * layout params but is added only when a show method runs.
     */
    public static MobileNotifySnackbar create(Window window, String msg) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View contentView = LayoutInflater.from(decorView.getContext()).inflate(R.layout.layout_mobile_notify_snackbar, decorView, false);
        MobileNotifySnackbar mobileNotifySnackbar = new MobileNotifySnackbar(decorView, contentView);
        mobileNotifySnackbar.checkBox = (SwitchCompat) contentView.findViewById(R.id.notify_checkbox);
        ((TextView) mobileNotifySnackbar.snackbarView.findViewById(R.id.notify_text)).setText(msg);
        mobileNotifySnackbar.checkBox.setOnClickListener(new AutoPlaySwitchClickListener(mobileNotifySnackbar));
        return mobileNotifySnackbar;
    }

    private MobileNotifySnackbar(ViewGroup parentView, View contentView) {
        this.reportFrom = "";
        this.homeTag = "home";
        this.otherTag = "other";
        this.shortVideoTailTag = "shortvideo_tail";
        this.autoPlayAction = "open_mobile_autoplay";
        this.autoPlayManager = AutoPlayManager.getInstance();
        this.dismissTask = new DismissTask(this);
        this.parentView = parentView;
        this.snackbarView = contentView;
        this.snackbarView.setOnClickListener(new SnackbarClickListener(this));
    }

    /**
     * Must follow a show call, because it removes the view from its parent and reports with the
     * source that show recorded.
     */
    public final void dismiss() {
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(200);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        this.snackbarView.startAnimation(fadeOut);
        this.parentView.invalidate();
        // Cancelling the pending DismissTask keeps a manual dismiss from being followed by a
        // second, automatic one.
        this.parentView.removeCallbacks(this.dismissTask);
        this.parentView.removeView(this.snackbarView);
        this.autoPlayManager.refreshState();
        AutoPlayManager.snackbarShowing = false;
        // The switch position at close decides the result: "open" when checked and "close"
        // otherwise.
        if (checkBox.isChecked()) {
            DownloadReporter.reportNotifyResult(this.reportFrom, this.autoPlayAction, "open");
        } else {
            DownloadReporter.reportNotifyResult(this.reportFrom, this.autoPlayAction, "close");
        }
    }

    /**
     * Call at most once per dismiss, because addView rejects a view that already has a parent.
     */
    public final void show(Activity activity) {
        this.parentView.addView(this.snackbarView);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        this.snackbarView.startAnimation(fadeIn);
        // The source tag follows the hosting activity's type: the main tabs give "home", the
        // short-video detail page gives "shortvideo_tail", and anything else gives "other".
        if (activity instanceof MainTabActivity) {
            this.reportFrom = "home";
        } else if (activity instanceof ShortMovieDetailActivity) {
            this.reportFrom = "shortvideo_tail";
        } else {
            this.reportFrom = "other";
        }
        this.autoPlayManager.refreshState();
        AutoPlayManager.snackbarShowing = true;
        View parentTab = this.parentView.findViewById(R.id.main_activity_tab_ly);
        if (parentTab != null) {
            int[] location = new int[2];
            // Positioning is skipped when no tab bar is found.
            parentTab.getLocationOnScreen(location);
            // The notice sits 78dp above the tab bar's top edge. With the tab at y=1800px on a 3x
            // screen, the top margin is 1800-234=1566px. If the tab lies within 78dp of the screen
            // top, the default position is kept.
            int topLimit = DensityUtil.dp2px(78.0f);
            if (location[1] - topLimit > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.snackbarView.getLayoutParams();
                layoutParams.topMargin = location[1] - topLimit;
                this.snackbarView.setLayoutParams(layoutParams);
            }
        }
        this.snackbarView.bringToFront();
        this.snackbarView.requestLayout();
        this.parentView.invalidate();
        // Removing before posting restarts the five-second timer, so an older post cannot cut a
        // newer showing short.
        this.parentView.removeCallbacks(this.dismissTask);
        this.parentView.postDelayed(this.dismissTask, 5000);
        DownloadReporter.reportNotifyShow(this.reportFrom, this.autoPlayAction);
    }

    /**
     * Follows the same flow as show, but docks the view to the bottom edge and lifts it by the
     * navigation bar height instead of placing it relative to the tab bar.
     */
    public final void showAtBottom(Activity activity) {
        this.parentView.addView(this.snackbarView);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        this.snackbarView.startAnimation(fadeIn);
        if (activity instanceof MainTabActivity) {
            this.reportFrom = "home";
        } else if (activity instanceof ShortMovieDetailActivity) {
            this.reportFrom = "shortvideo_tail";
        } else {
            this.reportFrom = "other";
        }
        ViewGroup.LayoutParams params = this.snackbarView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
            // 80 is Gravity.BOTTOM.
            frameParams.gravity = 80;
            this.snackbarView.setLayoutParams(frameParams);
        }
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, ScreenUtil.getNavigationBarHeight());
        this.snackbarView.setLayoutParams(params);
        this.autoPlayManager.refreshState();
        AutoPlayManager.snackbarShowing = true;
        this.snackbarView.bringToFront();
        this.snackbarView.requestLayout();
        this.parentView.invalidate();
        this.parentView.removeCallbacks(this.dismissTask);
        this.parentView.postDelayed(this.dismissTask, 5000);
        DownloadReporter.reportNotifyShow(this.reportFrom, this.autoPlayAction);
    }
}
