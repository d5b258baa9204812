/*
 * Home tab that hosts the download center as a lazily added child fragment and keeps the tab
 * chrome in step with it. createView inflates the layout once, paints the status-bar and
 * placeholder backgrounds, shows a waiting dialog and schedules FragmentLoader; the child then
 * calls back through onComplete to drop the dialog and placeholder, and through onResult to toggle
 * the bottom tab bar. Visibility calls go straight to the child when it exists, or are queued in
 * pendingArguments until FragmentLoader builds it. Entry and duration reports measure from
 * pageStartTime, reset in onResume and markPrepared.
 */
package com.cyvolio.downloadprovider.homepage.download;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.commonview.dialog.WaitNoLoadingDialog;
import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.base.BaseDLCenterActivityFragment;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterActivityFragment;
import com.cyvolio.downloadprovider.download.center.newcenter.ThemeBackgroundHelper;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.report.DLCenterEntry;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

public class HomeDownloadFragment extends BasePageFragment implements BaseDLCenterActivityFragment.CompleteListener,
        BaseDLCenterActivityFragment.ResultListener {
    /**
     * Added to TrialManager in onCreate and removed in onDestroy, so the pair must stay balanced.
     */
    private TrialManager.TrialListener freeTrialListener = new FreeTrialListener(this);
    /**
     * Null until FragmentLoader runs; every method that forwards to it checks for null first.
     */
    public DLCenterActivityFragment centerFragment;
    private View rootView;
    private ViewGroup fragmentContainer;
    private View fakeTopBg;
    public View statusBarBg;
    /**
     * Wall-clock millis used as the start of each reported page duration.
     */
    private long pageStartTime;
    private WaitNoLoadingDialog loadingDialog;
    /**
     * Flags gathered before the child exists; FragmentLoader copies them into the child's
     * arguments and then nulls this field.
     */
    Bundle pendingArguments;

    public static HomeDownloadFragment newInstance() {
        HomeDownloadFragment fragment = new HomeDownloadFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is built once and reused, so a recreated view does not show the dialog or
        // schedule loading again.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_home_download, viewGroup, false);
            this.statusBarBg = this.rootView.findViewById(R.id.status_bar_bg_v);
            TaskManager.getInstance();
            // One highlight flag picks the theme colours for both the status-bar strip and the
            // placeholder background.
            boolean g = TaskManager.shouldHighlight();
            // Below API 21 the status-bar strip is neither sized nor painted here and keeps its
            // layout values.
            if (Build.VERSION.SDK_INT >= 21) {
                this.statusBarBg.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
                getCenterState();
                this.statusBarBg.setBackground(ThemeBackgroundHelper.createBackground(ThemeBackgroundHelper.getThemeColors(g)));
            }
            this.fakeTopBg = this.rootView.findViewById(R.id.fake_top_bg);
            getCenterState();
            this.fakeTopBg.setBackground(ThemeBackgroundHelper.createBackground(ThemeBackgroundHelper.getThemeColors(g)));
            this.fragmentContainer = (ViewGroup) this.rootView.findViewById(R.id.download_fragment_container);
            if (this.loadingDialog == null) {
                this.loadingDialog = new WaitNoLoadingDialog(getContext());
            }
            // Dismissed in onComplete once the child reports it has finished.
            this.loadingDialog.show();
            postLoadFragment();
        }
        return this.rootView;
    }

    final void postLoadFragment() {
        // Runs on the UI thread after 50 ms; FragmentLoader calls this again while the fragment is
        // not yet added.
        this.rootView.postDelayed(new FragmentLoader(this), 50);
    }

    public final void setTaskId(long j) {
        if (this.centerFragment != null) {
            // Only updates an existing child's arguments; before FragmentLoader runs the id is not
            // kept anywhere.
            this.centerFragment.getArguments().putLong("TaskId", j);
        }
    }

    @Override
    public final void onResult(BaseDLCenterActivityFragment.CheckedState checkedState) {
        // Checked removes the bottom margin and hides the tab bar (8 is GONE); unchecked restores
        // a margin equal to main_bottom_tab_height and shows the bar (0 is VISIBLE).
        boolean z = checkedState.checked;
        if (z) {
            ((ViewGroup.MarginLayoutParams) this.fragmentContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) this.fragmentContainer.getLayoutParams()).setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.main_bottom_tab_height));
        }
        // Editing the existing margin params in place has no effect until a new layout pass is
        // requested.
        this.fragmentContainer.requestLayout();
        ((MainTabActivity) getActivity()).bottomTabView.setVisibility(z ? 8 : 0);
    }

    @Override
    public final void updateVisibility(boolean z, boolean changeVisibility) {
        super.updateVisibility(z, changeVisibility);
        if (this.centerFragment != null) {
            this.centerFragment.setUserVisibleHint(z);
        }
    }

    @Override
    public final void onFirstVisible(boolean z) {
        super.onFirstVisible(z);
        if (this.centerFragment != null) {
            // The first visibility hides the child's ad; onUserVisible later shows it.
            this.centerFragment.setAdVisible(false, false);
        }
    }

    @Override
    public final void onUserVisible(boolean z, boolean z2) {
        super.onUserVisible(z, z2);
        if (this.centerFragment != null) {
            this.centerFragment.setAdVisible(true, z2);
            return;
        }
        // Without a child yet, only the flag's presence is queued for FragmentLoader; the second
        // argument is not kept.
        String str = "call_set_ad_visible_with_main_tab_switch";
        if (this.pendingArguments == null) {
            this.pendingArguments = new Bundle();
        }
        this.pendingArguments.putBoolean(str, true);
    }

    public final void refreshStatusBarBg() {
        if (Build.VERSION.SDK_INT >= 21 && this.statusBarBg != null) {
            // Posted to the view's queue; skipped before createView has set statusBarBg.
            this.statusBarBg.post(new StatusBarBgRefresher(this));
        }
    }

    public final int getCenterState() {
        // The instanceof test is also false for null, so a missing child yields 0.
        if (!(this.centerFragment instanceof DLCenterActivityFragment)) {
            return 0;
        }
        return this.centerFragment.getState();
    }

    @Override
    public final boolean onBackPressed() {
        // Back presses are consumed in order: leave edit mode, dismiss an attached guide view,
        // collapse an expanded list, else defer to the base class; with no child nothing is
        // consumed.
        if (this.centerFragment == null) {
            return false;
        }
        if (this.centerFragment.isInEditMode()) {
            this.centerFragment.exitEditMode();
            return true;
        } else if (this.centerFragment.guideHelper != null && this.centerFragment.guideHelper.guideView != null && this.centerFragment.guideHelper.guideView.getParent() != null) {
            this.centerFragment.guideHelper.guideView.dismiss();
            // Cleared so the next back press falls through to the later checks.
            this.centerFragment.guideHelper.guideView = null;
            return true;
        } else if (this.centerFragment.expanded) {
            this.centerFragment.collapse();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public final void onComplete() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // The placeholder top background is hidden once the child reports completion (8 is GONE).
        this.fakeTopBg.setVisibility(8);
    }

    @Override
    public final void markPrepared() {
        super.markPrepared();
        if (this.centerFragment != null) {
            this.centerFragment.setPageVisible(true);
        }
        if (getActivity() != null) {
            // The entry source comes from the launch intent's download_tab_arguments bundle;
            // blanking it afterwards means a later call with the same intent reports
            // tabBottom_dlcenter.
            String stringExtra = "";
            Intent intent = ((MainTabActivity) getActivity()).launchIntent;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Bundle bundle = extras.getBundle("download_tab_arguments");
                    if (bundle != null) {
                        stringExtra = bundle.getString("from");
                        bundle.putString("from", "");
                    }
                }
            }
            if (TextUtils.isEmpty(stringExtra)) {
                stringExtra = "tabBottom_dlcenter";
            }
            DownloadReporter.reportEnter(stringExtra, getReportFrom(), "where_home");
        }
        // Starts the duration later reported by onPause or markUnprepared.
        this.pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebsiteFavoriteManager.getInstance().load();
        // onPause reports duration only while this base-class flag is set.
        this.visibleDispatched = true;
        String str = "";
        if (getActivity() != null) {
            // The raw intent extra is mapped by DLCenterEntry.computeFrom; an empty result falls
            // back to tabBottom_dlcenter.
            str = DLCenterEntry.computeFrom(getActivity().getIntent().getStringExtra("from"));
        }
        if (TextUtils.isEmpty(str)) {
            str = "tabBottom_dlcenter";
        }
        DownloadReporter.reportEnter(str, getReportFrom(), "where_home");
        // The trial is initialised and checked before the listener is added.
        FreeTrialController.init();
        FreeTrialController.checkTrial();
        TrialManager.InstanceHolder.getInstance().addListener(this.freeTrialListener);
    }

    @Override
    public void onDestroy() {
        TrialManager.InstanceHolder.getInstance().removeListener(this.freeTrialListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.visibleDispatched) {
            // Duration runs from the last onResume or markPrepared to now.
            DownloadReporter.reportDuration("dl_center_list", System.currentTimeMillis() - this.pageStartTime);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pageStartTime = System.currentTimeMillis();
    }

    private String getReportFrom() {
        // Falls back to the name of tab 0 until the child exists and can report its current tab.
        String from = DLCenterUtil.getTabName(0);
        return this.centerFragment != null ? this.centerFragment.getCurrentTabName() : from;
    }

    @Override
    public final void markUnprepared() {
        super.markUnprepared();
        if (this.centerFragment != null) {
            this.centerFragment.setPageVisible(false);
        }
        // Reported without the visibleDispatched check that onPause applies.
        DownloadReporter.reportDuration("dl_center_list", System.currentTimeMillis() - this.pageStartTime);
    }
}
