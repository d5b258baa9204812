package com.cyvolio.downloadprovider.frame;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker.AfterMainTabInitializer;
import com.cyvolio.downloadprovider.frame.dispatch.MainTabDispatchHandler;
import com.cyvolio.downloadprovider.frame.model.MainTabViewModel;
import com.cyvolio.downloadprovider.frame.popup.PopupState;
import com.cyvolio.downloadprovider.frame.tab.TabManager;
import com.cyvolio.downloadprovider.frame.view.XLBottomTabAnimationView;
import com.cyvolio.downloadprovider.frame.view.XLTabLayout;
import com.cyvolio.downloadprovider.frame.view.XLTabView;
import com.cyvolio.downloadprovider.homepage.download.HomeDownloadFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.tips.HomeTabTipsManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The main screen: the bottom tabs of MainTabSpec.TABS (download center, user center), one
 * fragment a tab. Started with the tag of the tab to show and optional extras (dispatch_info for
 * MainTabDispatchHandler, download_tab_arguments for the download tab).
 */
public class MainTabActivity extends BaseActivity {
    public static final String TAG = "MainTabActivity";
    static final String EXTRA_TAB_TAG = "tab_tag";
    private static final long BUBBLE_DURATION_MS = 3000L;

    /**
     * A touch on the main screen before the views get it; returns true to consume it.
     */
    public interface TouchListener {
        boolean onTouch(MotionEvent motionEvent);
    }

    public XLTabLayout tabLayout;
    public Fragment currentFragment;
    public View bottomTabView;
    public Intent launchIntent;
    public View contentView;
    public boolean delayedInitFinished = false;

    private TextView bubbleView;
    private MainTabViewModel viewModel;
    private MainTabDispatchHandler dispatchHandler;
    private TabBroadcastReceiver tabBroadcastReceiver;
    private boolean firstTabShown = false;

    public static void start(Context context, String tag, Bundle extras) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(EXTRA_TAB_TAG, tag);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as start; for callers that only hold the application context.
     */
    public static void startWithTab(Context context, String tag, Bundle extras) {
        start(context, tag, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        contentView = findViewById(R.id.main_tab_root);
        bottomTabView = findViewById(R.id.main_tab_bottom);
        tabLayout = (XLTabLayout) findViewById(R.id.main_tab_layout);
        bubbleView = (TextView) findViewById(R.id.main_tab_bubble);
        launchIntent = getIntent();
        viewModel = ViewModelProviders.of(this).get(MainTabViewModel.class);
        dispatchHandler = new MainTabDispatchHandler(viewModel);

        for (MainTabSpec.Tab tab : MainTabSpec.TABS) {
            XLBottomTabAnimationView tabView = new XLBottomTabAnimationView(this);
            tabView.setTabTag(tab.getTag());
            tabLayout.addTab(tabView);
        }
        refreshTabs();
        tabLayout.setOnTabChangeListener(new TabChangeListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvolio.downloadprovider.app.action.CHECK_LIVE_INFO_UPDATE");
        filter.addAction("com.cyvolio.downloadprovider.app.action.CENTER_UPDATE_COUNT");
        filter.addAction("show_live_remind_bubble");
        tabBroadcastReceiver = new TabBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(tabBroadcastReceiver, filter);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        launchIntent = intent;
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String tag = intent == null ? null : intent.getStringExtra(EXTRA_TAB_TAG);
        if (TextUtils.isEmpty(tag) || tabLayout.getTab(tag) == null) {
            tag = tabLayout.getCurrentTag() != null ? tabLayout.getCurrentTag() : MainTabSpec.TABS.get(0).getTag();
        }
        switchTab(tag, intent == null ? null : intent.getExtras());
        dispatchHandler.dispatch(this, intent);
        TabManager.getInstance().onTabShown(this, tabIndex(tabLayout.getCurrentTag()));
    }

    private static int tabIndex(String tag) {
        for (int i = 0; i < MainTabSpec.TABS.size(); i++) {
            if (MainTabSpec.TABS.get(i).getTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    private static Fragment createFragment(String tag) {
        if (MainTabSpec.Tab.THUNDER.getTag().equals(tag)) {
            return HomeDownloadFragment.newInstance();
        } else if (MainTabSpec.Tab.USER.getTag().equals(tag)) {
            return new UserCenterFragment();
        }
        return null;
    }

    /**
     * Shows the tab of this tag (an unknown tag is ignored); extras go to the tab's fragment
     * arguments.
     */
    public void switchTab(String tag, Bundle extras) {
        int index = tabIndex(tag);
        if (index < 0) {
            return;
        }
        String oldTag = tabLayout.getCurrentTag();
        FragmentManager fm = getSupportFragmentManager();
        Fragment target = fm.findFragmentByTag(tag);
        boolean created = false;
        if (target == null) {
            target = createFragment(tag);
            if (target == null) {
                return;
            }
            created = true;
        }
        if (extras != null && target.getArguments() != null) {
            target.getArguments().putAll(extras);
        }
        tabLayout.setCurrentTag(tag);
        if (target != currentFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            } else {
                for (MainTabSpec.Tab tab : MainTabSpec.TABS) {
                    Fragment restored = fm.findFragmentByTag(tab.getTag());
                    if (restored != null && restored != target) {
                        transaction.hide(restored);
                    }
                }
            }
            if (created) {
                transaction.add(R.id.main_tab_content, target, tag);
            } else {
                transaction.show(target);
            }
            transaction.commitNowAllowingStateLoss();
            Fragment old = currentFragment;
            currentFragment = target;
            if (old instanceof BasePageFragment) {
                ((BasePageFragment) old).updateVisibility(false, true);
                ((BasePageFragment) old).markUnprepared();
            }
            if (target instanceof BasePageFragment) {
                ((BasePageFragment) target).updateVisibility(true, true);
                ((BasePageFragment) target).markPrepared();
            }
        }
        viewModel.selectedTab.setValue(index);
        if (!tag.equals(oldTag)) {
            viewModel.postTabEvent(oldTag, tag);
        }
        if (!firstTabShown) {
            firstTabShown = true;
            contentView.post(new UnreadCountInitTask(this));
            AfterMainTabInitializer.getInstance().finishLoad();
        }
    }

    public boolean isDownloadTabSelected() {
        return MainTabSpec.Tab.THUNDER.getTag().equals(tabLayout.getCurrentTag());
    }

    /**
     * Shows (count above 0) or clears the red dot of a tab.
     */
    public void updateTabRedDot(String tag, int count) {
        XLTabView tabView = tabLayout.getTab(tag);
        if (tabView != null) {
            tabView.setUnreadCount(count);
        }
    }

    /**
     * Titles and icons again from MainTabSpec, e.g. after the login state changed.
     */
    public void refreshTabs() {
        for (MainTabSpec.Tab tab : MainTabSpec.TABS) {
            XLTabView tabView = tabLayout.getTab(tab.getTag());
            if (tabView == null) {
                continue;
            }
            tabView.setTitle(getString(tab.getText()));
            tabView.setTitleColor(tab.getTextColor());
            if (tab.hasBaseAnimation() && tabView instanceof XLBottomTabAnimationView && hasAsset(tab.getAnimationName())) {
                ((XLBottomTabAnimationView) tabView).setIconImageAssetsFolder(tab.getImageAssetFolder());
                ((XLBottomTabAnimationView) tabView).setIconAnimation(tab.getAnimationName());
            } else {
                tabView.setIconResource(tab.getIcon());
            }
            tabView.setSelection(tab.getTag().equals(tabLayout.getCurrentTag()));
        }
    }

    private boolean hasAsset(String name) {
        try {
            InputStream in = getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A short bubble above the tab bar; another bubble waits until this one is gone.
     */
    public void showLiveRemindBubble(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showBubble(message, null);
    }

    private void showBubble(String message, final Runnable onHidden) {
        if (PopupState.getInstance().isShowing) {
            return;
        }
        PopupState.getInstance().isShowing = true;
        bubbleView.setText(message);
        bubbleView.setVisibility(View.VISIBLE);
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                if (bubbleView.getVisibility() != View.VISIBLE) {
                    return;
                }
                bubbleView.setVisibility(View.GONE);
                PopupState.getInstance().isShowing = false;
                if (onHidden != null) {
                    onHidden.run();
                }
            }
        };
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide.run();
            }
        });
        bubbleView.postDelayed(hide, BUBBLE_DURATION_MS);
    }

    /**
     * Runs once the main tab has settled (UnreadCountInitTask): the download tab tips for a user
     * who has not seen them.
     */
    public void onDelayedInit() {
        if (HomeTabTipsManager.shouldShowDownloadTips(this) && isDownloadTabSelected()) {
            showBubble(getString(R.string.main_tab_download_tips), new Runnable() {
                @Override
                public void run() {
                    HomeTabTipsManager.getInstance().onTipsDismissed(MainTabActivity.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof BaseFragment && ((BaseFragment) currentFragment).onBackPressed()) {
            return;
        }
        if (!isDownloadTabSelected()) {
            switchTab(MainTabSpec.Tab.THUNDER.getTag(), null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tabBroadcastReceiver);
        if (bubbleView != null && bubbleView.getVisibility() == View.VISIBLE) {
            PopupState.getInstance().isShowing = false;
        }
        super.onDestroy();
    }
}
