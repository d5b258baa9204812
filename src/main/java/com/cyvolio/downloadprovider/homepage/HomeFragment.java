package com.cyvolio.downloadprovider.homepage;

import android.arch.lifecycle.ViewModelProviders;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.frame.BaseViewPagerFragment;
import com.cyvolio.downloadprovider.frame.model.MainTabViewModel;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.HomeChoicenessFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.search.hint.SearchHintManager;
import com.cyvolio.downloadprovider.search.ui.widget.HomeTitleBar;

import java.util.ArrayList;

/**
 * 首页: search bar with rotating hints, header that slides away on scroll, and the pager of the
 * configured home tabs (choiceness / film reviews / online video).
 */
public class HomeFragment extends BaseViewPagerFragment {
    final HomeTabManager tabManager = HomeTabManager.getInstance();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable hintRunnable = new HomeHintRotateRunnable(this);
    final HomeHeaderAnimator headerAnimator = new HomeHeaderAnimator();
    boolean hintRotating;
    HomeTitleBar searchBar;
    ViewGroup contentLayout;
    private View rootView;
    private HomeMoveBroadcastReceiver moveReceiver;
    private LoginStateListener loginStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab lists must be ready before the base class builds the pager adapter.
        if (this.tabManager.tabClasses == null) {
            this.tabManager.tabInfos = new ArrayList<>(AppConfig.getInstance().homeTabConfig.items);
            this.tabManager.initTabs();
        }
        super.onCreate(savedInstanceState);
        this.moveReceiver = new HomeMoveBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_move_up");
        filter.addAction("action_move_down");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.moveReceiver, filter);
        this.loginStateListener = new LoginStateListener(this);
        LoginHelper.getInstance().addFinishListener(this.loginStateListener);
        if (getActivity() != null) {
            ViewModelProviders.of(getActivity()).get(MainTabViewModel.class).tabEvent.observe(this, new TabChangeObserver(this));
        }
        this.handler.post(new InitTask(this));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
            this.contentLayout = (ViewGroup) this.rootView.findViewById(R.id.home_content_layout);
            this.searchBar = (HomeTitleBar) this.rootView.findViewById(R.id.home_search_bar);
            this.searchBar.setOnTitleClickListener(new HomeSearchClickListener(this));
            this.searchBar.setHint(SearchHintManager.getInstance().currentHint);
            View header = this.rootView.findViewById(R.id.home_header_layout);
            this.headerAnimator.activity = getActivity();
            this.headerAnimator.target = header;
            this.headerAnimator.slideDistance = (int) getResources().getDimension(R.dimen.home_header_slide_distance);
            this.headerAnimator.enabled = true;
            AppBarLayout appBarLayout = (AppBarLayout) this.rootView.findViewById(R.id.home_app_bar);
            appBarLayout.addOnOffsetChangedListener(new ChoicenessOffsetListener(this));
            initTabsAndPager(this.rootView);
        }
        return this.rootView;
    }

    @Override
    protected Class<?>[] getPageClasses() {
        return this.tabManager.tabClasses;
    }

    @Override
    protected String[] getTabTitles() {
        String[] titles = new String[this.tabManager.tabClasses.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = this.tabManager.getTitle(i);
        }
        return titles;
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        HomepageStatReporter.reportTabClick(this.tabManager.getTag(position), String.valueOf(position));
    }

    /** The page at a tab position, or null before the pager created it. */
    public final Fragment getTabFragment(int index) {
        return getPage(index);
    }

    @Override
    public void onUserVisible(boolean isFirstVisit, boolean isFromMainTabSwitch) {
        super.onUserVisible(isFirstVisit, isFromMainTabSwitch);
        if (!this.hintRotating) {
            this.handler.postDelayed(this.hintRunnable, 2600);
            this.hintRotating = true;
        }
    }

    @Override
    public void onUserInvisible(boolean isFirstNotVisible) {
        super.onUserInvisible(isFirstNotVisible);
        this.handler.removeCallbacks(this.hintRunnable);
        this.hintRotating = false;
    }

    /** A new featured article arrived: show the choiceness tab, where it is inserted at the top. */
    final void onChoicenessItemChanged() {
        int index = this.tabManager.indexOfTag("choiceness");
        if (index >= 0 && getCurrentPosition() != index) {
            selectPage(index);
        }
    }

    /** Refreshes the choiceness feed if it is the page on show. */
    final void refreshHome() {
        Fragment page = getCurrentPage();
        if (page instanceof HomeChoicenessFragment) {
            ((HomeChoicenessFragment) page).refresh(ChoicenessReporter.RefreshType.auto_refresh);
        }
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.moveReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.moveReceiver);
        }
        LoginHelper.getInstance().removeFinishListener(this.loginStateListener);
        super.onDestroy();
    }
}
