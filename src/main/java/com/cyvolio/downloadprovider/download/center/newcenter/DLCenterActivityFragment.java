package com.cyvolio.downloadprovider.download.center.newcenter;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterADLoadController;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;
import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.base.BaseDLCenterActivityFragment;
import com.cyvolio.downloadprovider.download.center.widget.DLSuperSpeedupAnimView;
import com.cyvolio.downloadprovider.download.center.widget.DownloadCenterBottomView;
import com.cyvolio.downloadprovider.download.center.widget.DownloadStorageView;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.core.DownloadTaskEngine;
import com.cyvolio.downloadprovider.download.player.playable.AutoPlayStrategy;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.player.playable.PlayableTaskManager;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The download center page: a header with the speed and tips, two pages (unfinished and finished
 * tasks) in a pager, a top bar with the overflow menu, the storage view and the edit-mode bottom
 * bar. Clicks go to the listener classes of this package.
 */
public class DLCenterActivityFragment extends BaseDLCenterActivityFragment {
    public static final String TAG = "DLCenterActivityFragment";

    public View rootView;
    public View contentView;
    public DownloadCenterHeaderView headerView;
    public DLCenterViewModel viewModel;
    public TaskListContainer taskListContainer = new TaskListContainer();
    public CenterPagerAdapter pagerAdapter;
    /** The list refreshed when the view model's data changes: the pages of the pager. */
    public CenterPagerAdapter adapter;
    public ViewPager viewPager;
    /** The same pager as viewPager. */
    public ViewPager pager;
    public DLCenterTabLayout tabLayout;
    public TopBar topBar;
    public TopController topController;
    public LazyLoader lazyLoader = new LazyLoader(this);
    public PageLoader pageLoader = new PageLoader(this);
    public BannerHolder bannerHolder = new BannerHolder();
    public SpeedupBanner speedupBannerView;
    public DLSuperSpeedupAnimView superSpeedupAnimView;
    public DownloadCenterBottomView bottomView;
    public ViewStub storageViewStub;
    public DownloadStorageView storageView;
    public CenterStatusData centerStatus = new CenterStatusData(this);
    public CenterGuideHelper guideHelper;
    public CooperationScene cooperationScene;
    public CooperationScene speedDetectorEntry;
    public PlayerManager playerManager = new PlayerManager();
    public PlayableController playableController;
    public PlayableTaskManager playableTaskManager;
    public CommonAlertDialog playerDialog;
    public FrameLayout playerContainer;
    public FrameLayout playerParentView;
    public PopupWindow menuPopup;
    public final Set<Long> newlyFinishedTaskIds = new HashSet<>();
    public TaskObserver taskObserver;
    public RefreshTimerTask refreshTimer;
    public FreeTrialListener trialListener;
    public int vipState;
    public boolean inEditMode;
    public boolean isActivityMode;
    public boolean shouldPostLayout = true;
    public boolean expanded;
    public boolean pageVisible;
    public boolean adVisible = true;
    private boolean alive;

    /** The top bar: back, title, the speed-detector entry, the "more" button and its feedback mark. */
    public static final class TopBar {
        public final View backView;
        public final View moreView;
        public final View editView;
        public final View feedbackView;
        public final View speedDetectorView;
        /** The big/small card mode switch of the list player. */
        public final android.widget.ImageView cardModeIcon;

        TopBar(View root) {
            this.backView = root.findViewById(R.id.dl_center_back);
            this.moreView = root.findViewById(R.id.dl_center_more);
            this.editView = root.findViewById(R.id.dl_center_edit);
            this.feedbackView = root.findViewById(R.id.dl_center_feedback_point);
            this.speedDetectorView = root.findViewById(R.id.dl_center_speed_detector);
            this.cardModeIcon = (android.widget.ImageView) root.findViewById(R.id.dl_center_card_mode);
        }
    }

    /** Sets up the top bar's entries the first time the page is shown. */
    public static final class TopController {
        final DLCenterActivityFragment fragment;
        boolean initialized;

        TopController(DLCenterActivityFragment fragment) {
            this.fragment = fragment;
        }

        public final void lazyInit() {
            if (this.initialized || this.fragment.topBar == null) {
                return;
            }
            this.initialized = true;
            TopBar bar = this.fragment.topBar;
            if (bar.backView != null) {
                bar.backView.setOnClickListener(new BackClickListener(this.fragment));
                bar.backView.setVisibility(this.fragment.isActivityMode ? View.VISIBLE : View.GONE);
            }
            if (bar.moreView != null) {
                bar.moreView.setOnClickListener(new ListOperationClickListener(this.fragment));
            }
            if (bar.editView != null) {
                bar.editView.setOnClickListener(new TopActClickListener(this.fragment));
            }
            if (bar.speedDetectorView != null) {
                bar.speedDetectorView.setOnClickListener(new SpeedDetectorClickListener(this.fragment));
            }
            if (bar.cardModeIcon != null) {
                bar.cardModeIcon.setOnClickListener(new PlayerSwitchClickListener(this.fragment));
                bar.cardModeIcon.setVisibility(PlayableController.isDlPlayerEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Work put off until the page has been laid out: observers and the refresh timer. */
    public static final class LazyLoader {
        final DLCenterActivityFragment fragment;
        boolean loaded;

        LazyLoader(DLCenterActivityFragment fragment) {
            this.fragment = fragment;
        }

        public final void load() {
            if (this.loaded) {
                return;
            }
            this.loaded = true;
            DLCenterActivityFragment f = this.fragment;
            if (f.taskObserver == null) {
                f.taskObserver = new TaskObserver(f);
                DownloadTaskManager.getInstance().registerTaskObserver(f.taskObserver);
            }
            if (f.trialListener == null) {
                f.trialListener = new FreeTrialListener(f);
                TrialManager.InstanceHolder.getInstance().addListener(f.trialListener);
            }
            if (f.refreshTimer == null) {
                f.refreshTimer = new RefreshTimerTask(f);
                f.handler.postDelayed(f.refreshTimer, 1000L);
            }
        }
    }

    /** Fills the pager's pages once the layout is ready. */
    public static final class PageLoader {
        final DLCenterActivityFragment fragment;

        PageLoader(DLCenterActivityFragment fragment) {
            this.fragment = fragment;
        }

        public final void loadPages() {
            DLCenterActivityFragment f = this.fragment;
            if (f.viewPager == null || f.pagerAdapter == null || f.viewPager.getAdapter() != null) {
                return;
            }
            f.viewPager.setAdapter(f.pagerAdapter);
            f.viewPager.addOnPageChangeListener(new PageChangeListener(f));
            f.viewPager.setCurrentItem(f.centerStatus.currentTab);
            if (f.tabLayout != null) {
                f.tabLayout.setupWithViewPager(f.viewPager);
                f.tabLayout.updateUnfinishedTitle();
            }
            f.refreshTaskList();
            f.refreshTabTitles();
            if (f.completeListener != null) {
                f.completeListener.onComplete();
            }
        }
    }

    /** The banner shown over the list (a tip that can be closed). */
    public static final class BannerHolder {
        private TipBanner banner;

        public final TipBanner getBanner() {
            return this.banner;
        }

        public final void setBanner(TipBanner banner) {
            this.banner = banner;
        }
    }

    public static final class TipBanner {
        final View view;
        final BannerHolder holder;

        public TipBanner(View view, BannerHolder holder) {
            this.view = view;
            this.holder = holder;
        }

        public final void dismiss() {
            this.view.setVisibility(View.GONE);
            if (this.holder.getBanner() == this) {
                this.holder.setBanner(null);
            }
        }
    }

    /** The super speed-up banner under the header. */
    public static final class SpeedupBanner {
        final View view;

        SpeedupBanner(View view) {
            this.view = view;
        }

        public final void setBannerVisibility(int visibility) {
            if (this.view != null) {
                this.view.setVisibility(visibility);
            }
        }
    }

    /** Size of the video the list player shows. */
    public static final class VideoInfo {
        int width;
        int height;

        public final int getVideoWidth() {
            return this.width;
        }

        public final int getVideoHeight() {
            return this.height;
        }
    }

    /** The full-window player: the playing video and the screen orientation it needs. */
    public static final class PlayerManager {
        public final VideoInfo playerInfo = new VideoInfo();

        /** 2: portrait video, the screen stays portrait; otherwise the screen turns landscape. */
        public final void setOrientation(Activity activity, int orientation) {
            if (activity == null) {
                return;
            }
            activity.setRequestedOrientation(orientation == 2
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /** The two pages of the pager: unfinished and finished tasks. */
    public final class CenterPagerAdapter extends FragmentPagerAdapter {
        public DLCenterTaskPageFragment downloadingPage;
        public DLCenterTaskPageFragment finishedPage;
        private Fragment currentFragment;

        CenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DLCenterTaskPageFragment page = DLCenterTaskPageFragment.newInstance(position, where);
            page.setController(controller);
            page.container = taskListContainer;
            if (position == DLCenterUtil.TAB_DOWNLOADING) {
                this.downloadingPage = page;
            } else {
                this.finishedPage = page;
            }
            return page;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof DLCenterTaskPageFragment) {
                DLCenterTaskPageFragment page = (DLCenterTaskPageFragment) item;
                page.container = taskListContainer;
                DownloadCenterADLoadController.getInstance(DLCenterTaskPageFragment.AD_KEY).tabHolders.put(position, page);
                if (position == DLCenterUtil.TAB_DOWNLOADING) {
                    this.downloadingPage = page;
                } else {
                    this.finishedPage = page;
                }
            }
            return item;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            this.currentFragment = (Fragment) object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == DLCenterUtil.TAB_DOWNLOADING
                    ? R.string.dl_center_tab_unfinished : R.string.dl_center_tab_finished);
        }

        public final Fragment getCurrentFragment() {
            return this.currentFragment;
        }

        public final void refresh() {
            if (this.downloadingPage != null) {
                this.downloadingPage.refresh();
            }
            if (this.finishedPage != null) {
                this.finishedPage.refresh();
            }
        }
    }

    /** Engine events for the page; each is handed to the main thread by a runnable of this package. */
    public static final class TaskObserver implements com.cyvolio.downloadprovider.download.engine.task.TaskObserver {
        public final DLCenterActivityFragment fragment;
        public int newTaskCount;

        TaskObserver(DLCenterActivityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTaskRemoved(long taskId) {
            this.fragment.handler.post(new RefreshIfVisibleRunnable(this));
        }

        @Override
        public void onTasksIdle(Collection<Long> taskIds) {
            this.fragment.handler.post(new VisibleRefreshRunnable(this));
        }

        /** While a task runs, the list's items (the rows and the speeds the header sums) are taken again. */
        @Override
        public void onTasksUpdated() {
            this.fragment.handler.post(DownloadTaskManager.getInstance().getRunningTaskCount() > 0
                    ? new TaskCollectionRunnable(this, new ArrayList<Long>()) : new HeaderRefreshRunnable(this));
        }

        @Override
        public void onTaskChanged(int oldCount, int newCount) {
            if (newCount > oldCount) {
                this.newTaskCount += newCount - oldCount;
            }
            this.fragment.handler.post(new ResetCountRunnable(this));
        }

        @Override
        public void onTasksChanged(Collection<Long> taskIds) {
            this.fragment.handler.post(new TaskCollectionRunnable(this, new ArrayList<>(taskIds)));
        }

        @Override
        public void onTasksStatusChanged(Collection<Long> taskIds) {
            this.fragment.handler.post(new TaskListRefreshRunnable(this, new ArrayList<>(taskIds)));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        this.alive = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isActivityMode = arguments.getBoolean("activity_mode", false);
            this.centerStatus.currentTab = arguments.getInt("tab", DLCenterUtil.TAB_DOWNLOADING);
        }
        if (getActivity() != null) {
            this.controller.context = getActivity();
        }
        this.rootView = inflater.inflate(R.layout.fragment_dl_center, container, false);
        this.contentView = this.rootView.findViewById(R.id.dl_center_content);
        this.viewModel = ViewModelProviders.of(this).get(DLCenterViewModel.class);
        this.headerView = new DownloadCenterHeaderView(getContext(), this.rootView.findViewById(R.id.dl_center_header), this.viewModel);
        this.headerView.listener = new CenterActionCallback(this);
        this.topBar = new TopBar(this.rootView);
        this.topController = new TopController(this);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.dl_center_pager);
        this.pager = this.viewPager;
        this.tabLayout = (DLCenterTabLayout) this.rootView.findViewById(R.id.dl_center_tab_layout);
        this.speedupBannerView = new SpeedupBanner(this.rootView.findViewById(R.id.dl_center_speedup_banner));
        this.superSpeedupAnimView = (DLSuperSpeedupAnimView) this.rootView.findViewById(R.id.dl_center_speedup_anim);
        this.superSpeedupAnimView.setAnimListener(new SuperSpeedupAnimListener(this));
        this.bottomView = (DownloadCenterBottomView) this.rootView.findViewById(R.id.dl_center_bottom_view);
        this.rootView.findViewById(R.id.dl_center_bottom_start).setOnClickListener(new StartTasksClickListener(this));
        this.rootView.findViewById(R.id.dl_center_bottom_delete).setOnClickListener(new BatchDeleteClickListener(this));
        View tip = this.rootView.findViewById(R.id.dl_center_tip_banner);
        this.bannerHolder.setBanner(new TipBanner(tip, this.bannerHolder));
        tip.findViewById(R.id.dl_center_tip_banner_close).setOnClickListener(new BannerCloseListener(this));
        this.pagerAdapter = new CenterPagerAdapter(getChildFragmentManager());
        this.adapter = this.pagerAdapter;

        this.viewModel.taskListData.observe(this, new TaskItemObserver(this));
        ((LiveData) this.viewModel.taskListChanged).observe(this, new RefreshObserver(this));
        this.viewModel.taskMovedToPrivate.observe(this, new LiveDataObserver(this));
        this.viewModel.subTaskDeleted.observe(this, new LiveDataObserver(this));

        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        this.handler.postDelayed(new DelayedInitRunnable(this), 300L);
        return this.rootView;
    }

    /** Called by StorageViewRunnable when the delayed part of the set-up is done. */
    public void onDelayedInitFinished() {
        refreshTabTitles();
        updateHeaderState();
    }

    public final boolean isAlive() {
        return this.alive && isAdded() && getActivity() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.alive = false;
        this.lazyLoader.loaded = false;
        if (this.taskObserver != null) {
            DownloadTaskManager.getInstance().unregisterTaskObserver(this.taskObserver);
            this.taskObserver = null;
        }
        if (this.trialListener != null) {
            TrialManager.InstanceHolder.getInstance().removeListener(this.trialListener);
            this.trialListener = null;
        }
        if (this.refreshTimer != null) {
            this.handler.removeCallbacks(this.refreshTimer);
            this.refreshTimer = null;
        }
        if (this.menuPopup != null) {
            this.menuPopup.dismiss();
        }
        DownloadCenterADLoadController.destroy(DLCenterTaskPageFragment.AD_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pageVisible) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseListPlayer();
    }

    /** Another screen, another tab or the background: the list player is paused and its card shows play. */
    private void pauseListPlayer() {
        if (this.playableController != null) {
            this.playableController.pausePlayback();
            this.playableController.onHostPause();
        }
    }

    @Override
    public boolean canRefresh() {
        return !this.inEditMode;
    }

    @Override
    public boolean isEditMode() {
        return this.inEditMode;
    }

    public final boolean isInEditMode() {
        return this.inEditMode;
    }

    @Override
    public boolean onLoadData() {
        refreshData();
        return true;
    }

    @Override
    public void onRefresh() {
        refreshTaskState();
        refreshTaskList();
        refreshTabTitles();
        updateHeaderState();
        updateBottomBar();
    }

    @Override
    public void onShow() {
        if (this.headerView != null) {
            this.headerView.refresh();
        }
        refreshSpeedupUi();
        onRefresh();
        // A task handed over by the host (HomeDownloadFragment.setTaskId) is selected once.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("TaskId")) {
            long taskId = arguments.getLong("TaskId", -1L);
            arguments.remove("TaskId");
            if (taskId >= 0) {
                selectTask(taskId, true);
            }
        }
    }

    /** Reloads the task list from the engine. */
    public final void refreshData() {
        onRefresh();
    }

    /** Turns each engine task outside the private space into a list item of the pager's pages. */
    public final void refreshTaskList() {
        List<TaskListContainer.TaskListItem> items = new ArrayList<>();
        Set<Long> selected = new HashSet<>();
        for (TaskListContainer.TaskListItem old : this.taskListContainer.getSelectedItems()) {
            selected.add(old.getTaskId());
        }
        List<TaskInfo> tasks = DownloadTaskManager.getInstance().taskScheduler.getAllTasks();
        for (TaskInfo task : tasks) {
            DownloadTaskInfo info = TaskManager.getInstance().getTaskInfo(task.getTaskId());
            if (info == null || PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().isPrivateTask(info)) {
                continue;
            }
            TaskListContainer.TaskListItem item = new TaskListContainer.TaskListItem(0, info);
            item.setSelected(selected.contains(info.getTaskId()));
            items.add(item);
        }
        this.taskListContainer.setItems(items);
        if (this.playableTaskManager != null) {
            this.playableTaskManager.updateTasks(new ArrayList<>(DownloadTaskManager.getInstance().taskScheduler.getTaskManager().getTasks()));
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.refresh();
        }
    }

    /** The list player, made when a card first needs it, with the manager that finds the tasks it can play. */
    public final PlayableController getPlayableController() {
        if (this.playableController == null && getActivity() != null) {
            this.playableController = new PlayableController(getActivity());
            this.playableController.autoPlayStrategy = new AutoPlayStrategy(getActivity());
            this.playableTaskManager = new PlayableTaskManager(new DownloadTaskEngine(DownloadTaskManager.getInstance().taskScheduler.getTaskManager()));
        }
        return this.playableController;
    }

    /** After the menu's "delete": the list is shown again in edit mode, to pick the tasks to delete. */
    public static void refreshTaskList(DLCenterActivityFragment fragment) {
        if (!fragment.inEditMode) {
            fragment.enterEditMode();
        }
        fragment.refreshTaskList();
    }

    /** Asks the engine for the tasks' current state; the observer brings the changes back. */
    public final void refreshTaskState() {
        DownloadTaskManager.getInstance().refreshTasks();
    }

    public final void refreshTabTitles() {
        if (this.tabLayout != null) {
            this.tabLayout.updateUnfinishedTitle();
            this.tabLayout.updateTabCounts();
            if (this.newlyFinishedTaskIds.isEmpty()) {
                this.tabLayout.hideRedPoint();
            } else {
                this.tabLayout.showRedPoint();
            }
        }
    }

    public final void updateHeaderState() {
        if (this.headerView != null) {
            this.headerView.refresh();
        }
        // A task that finished moves from one tab's count to the other's (and may bring the red point).
        refreshTabTitles();
    }

    /** The bottom bar shows only in edit mode; its buttons act on the selected tasks. */
    public final void updateBottomBar() {
        if (this.bottomView == null) {
            return;
        }
        boolean shown = this.bottomView.getVisibility() == View.VISIBLE;
        if (this.inEditMode && !shown) {
            this.bottomView.show();
        } else if (!this.inEditMode && shown) {
            this.bottomView.hide();
        }
        boolean hasSelection = !this.taskListContainer.getSelectedItems().isEmpty();
        this.rootView.findViewById(R.id.dl_center_bottom_start).setEnabled(hasSelection);
        this.rootView.findViewById(R.id.dl_center_bottom_delete).setEnabled(hasSelection);
    }

    public final void updateStorageView() {
        if (this.storageView != null) {
            this.storageView.update();
            this.storageView.setVisibility(this.inEditMode ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateBannerUi() {
        refreshSpeedupBanner(this);
    }

    public final void refreshSpeedupUi() {
        if (this.speedupBannerView == null) {
            return;
        }
        boolean running = DownloadTaskManager.getInstance().getRunningTaskCount() > 0;
        this.speedupBannerView.setBannerVisibility(running && DownloadTaskManager.isSpeedupAvailable()
                ? View.VISIBLE : View.GONE);
    }

    public final void onSpeedupHidden() {
        if (this.headerView != null) {
            this.headerView.setShowIcons(true);
        }
        refreshSpeedupUi();
    }

    /** Clears the list before new items are shown. */
    public final void prepareTaskItems() {
        this.taskListContainer.setAllSelected(false);
    }

    /** Shows the given items: the task of each is selected and its page brought to front. */
    public final void showTaskItems(List<TaskListContainer.TaskListItem> items) {
        for (TaskListContainer.TaskListItem item : items) {
            if (item != null && item.getTaskId() != -1) {
                this.taskListContainer.selectItem(item.getTaskId(), true);
            }
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.refresh();
        }
    }

    public final void enterEditMode() {
        this.inEditMode = true;
        this.centerStatus.editMode = true;
        if (this.tabLayout != null) {
            this.tabLayout.setTabLayoutEnable(false);
        }
        updateBottomBar();
        updateStorageView();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.refresh();
        }
        // The host hides its own bottom tab bar while the edit bar shows.
        if (this.listener != null) {
            this.listener.onResult(new CheckedState(true));
        }
    }

    public final void exitEditMode() {
        this.inEditMode = false;
        this.centerStatus.editMode = false;
        this.taskListContainer.setAllSelected(false);
        if (this.tabLayout != null) {
            this.tabLayout.setTabLayoutEnable(true);
        }
        updateBottomBar();
        updateStorageView();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.refresh();
        }
        if (this.listener != null) {
            this.listener.onResult(new CheckedState(false));
        }
    }

    public final void collapse() {
        this.expanded = false;
        if (this.playerContainer != null) {
            this.playerContainer.removeAllViews();
            this.playerContainer.setVisibility(View.GONE);
        }
        this.playerManager.setOrientation(getActivity(), 2);
    }

    /** 0: no task, 1: some task running, 2: tasks present and none running. */
    public final int getState() {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        if (manager.getTaskCount() <= 0) {
            return 0;
        }
        return manager.getRunningTaskCount() > 0 ? 1 : 2;
    }

    public final String getCurrentTabName() {
        int tab = this.viewPager != null ? this.viewPager.getCurrentItem() : this.centerStatus.currentTab;
        return DLCenterUtil.getTabName(tab);
    }

    public final void setAdVisible(boolean visible, boolean refresh) {
        this.adVisible = visible;
        if (visible && refresh && this.headerView != null) {
            this.headerView.reloadAdAndRefresh();
        }
    }

    public final void setPageVisible(boolean visible) {
        this.pageVisible = visible;
        // The list ads are dropped after the page was hidden long enough, and reloaded on return.
        DownloadCenterADLoadController.getInstance(DLCenterTaskPageFragment.AD_KEY).onUserVisibleChanged(visible, true);
        if (visible && isResumed()) {
            onShow();
        } else if (!visible) {
            pauseListPlayer();
        }
    }

    /** Selects the task with the given id on the unfinished page. */
    public final void selectTask(long taskId, boolean highlight) {
        this.handler.post(new SelectTabRunnable(this, taskId, highlight));
    }

    public static void handleBackPressed(DLCenterActivityFragment fragment) {
        if (fragment.inEditMode) {
            fragment.exitEditMode();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public static void handlePageSelected(DLCenterActivityFragment fragment, int position) {
        // The page's queued ad reports go out, and its ads load.
        DownloadADReportHelper.getInstance(DLCenterTaskPageFragment.AD_KEY).setPageIndex(position);
        DownloadCenterADLoadController.getInstance(DLCenterTaskPageFragment.AD_KEY).setCurrentIndex(position);
        if (position == DLCenterUtil.TAB_FINISHED) {
            fragment.newlyFinishedTaskIds.clear();
            if (fragment.headerView != null) {
                fragment.headerView.hideFinishTip();
            }
        }
        if (fragment.inEditMode) {
            fragment.exitEditMode();
        }
        fragment.refreshTabTitles();
        if (fragment.pagerAdapter != null) {
            DLCenterTaskPageFragment page = position == DLCenterUtil.TAB_DOWNLOADING
                    ? fragment.pagerAdapter.downloadingPage : fragment.pagerAdapter.finishedPage;
            if (page != null) {
                fragment.handler.post(new TaskCountReportTask(fragment, page, position));
            }
        }
    }

    public static void prepareLayout(DLCenterActivityFragment fragment) {
        if (fragment.topController != null) {
            fragment.topController.lazyInit();
        }
        fragment.updateBottomBar();
    }

    /** The overflow menu: start all, pause all, edit (delete), settings, help and feedback. */
    public static void showMoreMenu(DLCenterActivityFragment fragment) {
        if (fragment.getActivity() == null || fragment.topBar == null || fragment.topBar.moreView == null) {
            return;
        }
        closeMenu(fragment);
        View menu = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dl_center_more_menu, null);
        menu.findViewById(R.id.dl_menu_start_all).setOnClickListener(new TopStartClickListener(fragment));
        menu.findViewById(R.id.dl_menu_pause_all).setOnClickListener(new TopPauseClickListener(fragment));
        menu.findViewById(R.id.dl_menu_edit).setOnClickListener(new TopDeleteClickListener(fragment));
        menu.findViewById(R.id.dl_menu_settings).setOnClickListener(new TopSettingsClickListener(fragment));
        menu.findViewById(R.id.dl_menu_feedback).setOnClickListener(new TopFeedbackClickListener(fragment));
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupDismissListener(fragment));
        fragment.menuPopup = popup;
        popup.showAsDropDown(fragment.topBar.moreView);
    }

    /** Closes the overflow menu without the dismiss callback. */
    public static void closeMenu(DLCenterActivityFragment fragment) {
        if (fragment.menuPopup != null) {
            PopupWindow popup = fragment.menuPopup;
            fragment.menuPopup = null;
            popup.setOnDismissListener(new PopupEmptyDismissListener(fragment));
            popup.dismiss();
        }
    }

    public static void onMenuDismissed(DLCenterActivityFragment fragment) {
        fragment.menuPopup = null;
    }

    public static void handleTopActClick(DLCenterActivityFragment fragment) {
        if (fragment.inEditMode) {
            fragment.exitEditMode();
        } else {
            fragment.enterEditMode();
        }
    }

    public static void handleTopManualClick(DLCenterActivityFragment fragment, View view) {
        showMoreMenu(fragment);
    }

    public static void onLoginChanged(DLCenterActivityFragment fragment) {
        fragment.handler.post(new LoginStateRefreshRunnable(fragment));
    }

    public static void refreshSpeedupBanner(DLCenterActivityFragment fragment) {
        fragment.refreshSpeedupUi();
    }

    public static void onSpeedupAnimStart(DLCenterActivityFragment fragment) {
        if (fragment.superSpeedupAnimView != null) {
            fragment.superSpeedupAnimView.setVisibility(View.VISIBLE);
        }
    }

    public static void updateTrialView(DLCenterActivityFragment fragment) {
        if (fragment.headerView != null) {
            fragment.headerView.refresh();
        }
        fragment.refreshTaskList();
    }

    /** The free trial state is read fresh by the trial banner of each task card. */
    public static void checkFreeTrial() {
        TaskManager.getTaskCountsStatistics();
    }

    /** Puts the summed speed of the running tasks into the header, once a second. */
    public static void refreshSpeedInfo(DLCenterActivityFragment fragment) {
        if (!fragment.isAlive() || fragment.headerView == null) {
            return;
        }
        long speed = 0L;
        for (TaskListContainer.TaskListItem item : fragment.taskListContainer.getItems()) {
            DownloadTaskInfo info = item.getDownloadTaskInfo();
            if (info != null) {
                speed += info.mDownloadSpeed;
            }
        }
        fragment.headerView.updateSpeed(speed);
    }
}
