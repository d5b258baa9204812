/*
 * Builds the user-center screen, a header with profile card, action row, activity banner and
 * message and account entries above a RecyclerView of grids, and keeps it current. onCreate starts
 * the grid loads: a serial read task, a database cache read and three network requests, each
 * reporting through a model-cache callback to listeners that refresh the adapter. createView wires
 * the views, creates the UI handler and subscribes the small listener classes to login, payment,
 * ad, pay-activity and countdown sources, and onDestroy removes those same instances and releases
 * VIP tips. adapter and uiHandler stay null until createView runs, which is why several listeners
 * check them.
 */
package com.cyvolio.downloadprovider.personal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.json.JsonObjectRequest;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;
import com.cyvolio.downloadprovider.frame.BaseCacheViewFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.advertisement.MemberAdConfigScene;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.login.account.FinishListener;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityListener;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.activity.countdown.CountdownHelper;
import com.cyvolio.downloadprovider.member.payment.external.PaymentNotifier;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.MessageCenterStableActivity;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.personal.usercenter.cardholder.ActionCardHolder;
import com.cyvolio.downloadprovider.personal.usercenter.cardholder.AdBannerViewHolder;
import com.cyvolio.downloadprovider.personal.usercenter.cardholder.UserCenterCardHolder;
import com.cyvolio.downloadprovider.personal.settings.helper.SettingsHelper;
import com.cyvolio.downloadprovider.personal.usercenter.LifecycleListener;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.adapter.UserCenterAdapter;
import com.cyvolio.downloadprovider.personal.usercenter.grid.CachedGridsCallback;
import com.cyvolio.downloadprovider.personal.usercenter.grid.DynamicConfigErrorListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.DynamicConfigResponseListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.DynamicGridsErrorListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.DynamicGridsResponseListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.FixedGridsErrorListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridsCommandCallback;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridsResponseListener;
import com.cyvolio.downloadprovider.personal.usercenter.grid.LoadGridsTask;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;
import com.cyvolio.downloadprovider.personal.usercenter.data2.DbEmptyNotifyTask;
import com.cyvolio.downloadprovider.personal.usercenter.data2.DbQueryTask;
import com.cyvolio.downloadprovider.personal.usercenter.data2.GuardedCallback;
import com.cyvolio.downloadprovider.personal.usercenter.data2.MainThreadPoster;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelListenerForwarder;
import com.cyvolio.downloadprovider.personal.usercenter.data2.PassThroughCallback;
import com.cyvolio.downloadprovider.personal.usercenter.data2.TaggedCallback;
import com.cyvolio.downloadprovider.personal.usercenter.data2.TaggedCallbackAlt;
import com.cyvolio.downloadprovider.personal.viptip.UserCenterTipHost;
import com.cyvolio.downloadprovider.personal.viptip.VipTip;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

public class UserCenterFragment extends BaseCacheViewFragment {
    static final String TAG = UserCenterFragment.class.getSimpleName();
    public static boolean sVisible = true;
    public static int sCount = 0;
    /**
     * Created in createView with MessageHandler as its callback; receives codes 1001 to 1003 from
     * the login-state, finish and payment listeners.
     */
    HandlerHelper.SafeHandler uiHandler;
    /**
     * Null until createView; refreshed from the UI handler, from main-looper posts, from
     * PayStatusListener and on each onResume.
     */
    UserCenterAdapter adapter;
    /**
     * The three header holders are built together in createView, so a non-null cardHolder means
     * activityBar is set too, which bindMemberAds relies on.
     */
    UserCenterCardHolder cardHolder;
    ActionCardHolder actionCardHolder;
    AdBannerViewHolder activityBar;
    /**
     * Reset to false by each createView and set by onResume, so user info is refreshed on later
     * resumes but not on the first one after a view is built.
     */
    private boolean isResumed;
    private UserCenterTipHost vipTipManager;
    /**
     * Keyed in insertion order; a repeated key replaces its listener but keeps the key's original
     * position in the iteration.
     */
    private LinkedHashMap<String, LifecycleListener> listeners = new LinkedHashMap<>();
    private LoginHelper loginHelper = LoginHelper.getInstance();
    /**
     * Bound to the main looper, so runnables posted by the grid-config listeners run on the main
     * thread whatever thread reported the result.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each listener is created once per fragment and kept in a field, so the exact instance added
     * in createView can be removed in onDestroy.
     */
    private BooleanResultListener loginCallback = new OnLoginStatusListener(this);
    private HandlerHelper.HandlerCallback messageCallback = new MessageHandler(this);
    private BoolIntListener loginStateListener = new OnLoginStateChangeListener(this);
    private final FinishListener loginStateListener2 = new OnLogoutListener(this);
    private PaymentObserver mPayObserver = new PayObserver(this);
    private ActivityListener mPayStatusListener = new PayStatusListener(this);
    private CountdownHelper.CountdownCallback countdownListener = new CountdownListener(this);

    // event 1 is sent on resume, event 2 on destroy
    private void notifyListeners(int event) {
        // Walks a copy of the map, so a listener that calls addListener from its onResume or
        // onDestroy cannot cause a ConcurrentModificationException here; an event other than 1 or
        // 2 calls nothing.
        LinkedHashMap<String, LifecycleListener> linkedHashMap = new LinkedHashMap<>(this.listeners);
        for (String str : linkedHashMap.keySet()) {
            LifecycleListener listener = linkedHashMap.get(str);
            switch (event) {
                case 1:
                    listener.onResume();
                    break;
                case 2:
                    listener.onDestroy();
                    break;
            }
        }
    }

    /**
     * Casts mActivity to MainTabActivity, so the host must be that activity or a
     * ClassCastException follows; the call only asks it to refresh its tabs.
     */
    final void switchToHomeTab() {
        ((MainTabActivity) mActivity).refreshTabs();
    }

    /**
     * The tip host is created lazily on the first call and then reused, so onResume and
     * setUserVisibleHint share one host; each call shows it again.
     */
    private void showVipTip() {
        if (this.vipTipManager == null) {
            this.vipTipManager = new UserCenterTipHost(getActivity());
        }
        this.vipTipManager.show();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Cleared on each new view so the following onResume skips the user-info refresh.
        this.isResumed = false;
        UserCenterReport.onPageShow();
        View inflate = layoutInflater.inflate(R.layout.user_center_list, viewGroup, false);
        // From API 21 up, the status-bar spacer is sized to the status bar's height and painted
        // gray; below 21 it keeps the size from the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            // Width -1 is MATCH_PARENT; requireNonNull throws if the fragment has no activity at
            // this point.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, StatusBarUtil.getStatusBarHeight((Context) Objects.requireNonNull(getActivity())));
            View findViewById = inflate.findViewById(R.id.status_bar_fix);
            findViewById.setLayoutParams(layoutParams);
            findViewById.setBackgroundColor(getResources().getColor(com.cyvolio.common.R.color.status_bar_color_gray));
        }
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the fragment itself, and this field is what every listener class
        // refreshes.
        this.adapter = new UserCenterAdapter(getActivity(), this);
        recyclerView.setAdapter(this.adapter);
        // The profile card, the action row and the message / account entries sit above the grids.
        View header = inflate.findViewById(R.id.user_center_header);
        this.cardHolder = new UserCenterCardHolder(header, getActivity(), this);
        this.actionCardHolder = new ActionCardHolder(header.findViewById(R.id.user_center_actions), getActivity());
        this.activityBar = new AdBannerViewHolder(header.findViewById(R.id.user_center_activity_bar));
        header.findViewById(R.id.user_center_message_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCenterStableActivity.start(v.getContext());
            }
        });
        header.findViewById(R.id.user_center_account_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the account-info screen; anyone else is sent to login with
                // PERSONAL_FOLLOW as the source.
                if (LoginHelper.isLoggedIn()) {
                    UserAccountInfoActivity.start(v.getContext());
                } else {
                    LoginHelper.getInstance().startLogin(v.getContext(), null, LoginFrom.PERSONAL_FOLLOW, null);
                }
            }
        });
        // The handler exists before any subscription below, so events that arrive right after
        // registering can already be posted to it; each createView replaces it.
        this.uiHandler = new HandlerHelper.SafeHandler(this.messageCallback);
        // Every registration from here on has a matching removal of the same instance in
        // onDestroy.
        this.loginHelper.addLoginStateListener(this.loginStateListener);
        this.loginHelper.addFinishListener(this.loginStateListener2);
        this.loginHelper.addResultListener(this.loginCallback);
        PaymentNotifier.getInstance().addObserver(this.mPayObserver);
        AdManager.InstanceHolder.getInstance().addCallback(this.mPayStatusListener);
        PayActivityManager.SingletonHolder.getInstance().addListener(this.mPayStatusListener);
        CountdownHelper.InstanceHolder.getInstance().addCallback(this.countdownListener);
        return inflate;
    }

    /**
     * Stores a lifecycle listener under a key; a later call with the same key replaces the earlier
     * listener, so each key gets at most one resume or destroy call per event.
     */
    public final void addListener(LifecycleListener listener, String str) {
        if (this.listeners != null) {
            this.listeners.put(str, listener);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One OnConfigLoadListener is shared by four of the loads below (serial read, dynamic
        // grids, database cache, activity config), each wrapping it in a different model-cache
        // callback; the fixed tab config alone reports to OnTabConfigListener.
        OnConfigLoadListener onConfigLoadListener = new OnConfigLoadListener(this);
        ModelCache modelCache = ModelCache.getInstance();
        UserGridManager userGridManager = modelCache.settings;
        GuardedCallback guardedCallback = new GuardedCallback(modelCache, onConfigLoadListener);
        // Runs LoadGridsTask on the serial read executor; GridsCommandCallback handles its result
        // for the grid manager and passes it on through GuardedCallback.
        ThreadPools.SerialExecutors.executeReadTask(new LoadGridsTask(userGridManager), new GridsCommandCallback(userGridManager, guardedCallback));
        ModelCache modelCache2 = ModelCache.getInstance();
        UserGridManager userGridManager2 = modelCache2.settings;
        RequestQueue queue = modelCache2.secondaryQueue;
        TaggedCallback taggedCallback = new TaggedCallback(modelCache2, onConfigLoadListener);
        // The dynamic grid config goes out on the model cache's secondary queue, with success and
        // error both routed to the same TaggedCallback.
        Request request = new ThunderServerRequest("http://api.example/configuration/android/display_setting", new DynamicGridsResponseListener(userGridManager2, taggedCallback), new DynamicGridsErrorListener(userGridManager2, taggedCallback));
        // Caching is disabled on each request, so Volley neither stores the response nor answers
        // from its cache, and every onCreate fetches anew.
        request.setShouldCache(false);
        queue.add(request);
        ModelCache modelCache3 = ModelCache.getInstance();
        OnTabConfigListener onTabConfigListener = new OnTabConfigListener(this);
        UserGridManager userGridManager3 = modelCache3.settings;
        // The fixed tab config uses the model cache's primary request queue, unlike the other two
        // requests, which use secondaryQueue.
        RequestQueue queue2 = modelCache3.requestQueue;
        ModelListenerForwarder modelListenerForwarder = new ModelListenerForwarder(modelCache3, onTabConfigListener);
        Request request2 = new ThunderServerRequest("http://static.example/pss/static/app_fn_entry/fix_tab_config.json?versioncode=21304", new GridsResponseListener(userGridManager3, modelListenerForwarder), new FixedGridsErrorListener(userGridManager3, modelListenerForwarder));
        request2.setShouldCache(false);
        queue2.add(request2);
        ModelCache modelCache4 = ModelCache.getInstance();
        UserGridManager userGridManager4 = modelCache4.settings;
        PassThroughCallback passThroughCallback = new PassThroughCallback(modelCache4, onConfigLoadListener);
        // The database cache is read only while the grid manager reports its models as not yet
        // loaded.
        if (!userGridManager4.modelsLoaded) {
            CachedGridsCallback cachedGridsCallback = new CachedGridsCallback(userGridManager4, passThroughCallback);
            try {
                // If submitting the query throws, DbEmptyNotifyTask is run on the main thread with
                // the same callback and the exception is printed rather than rethrown.
                ThreadPools.SerialExecutors.executeRead(new DbQueryTask(cachedGridsCallback));
            } catch (Exception e2) {
                MainThreadPoster.runOnMainThread(new DbEmptyNotifyTask(cachedGridsCallback));
                e2.printStackTrace();
            }
        }
        ModelCache modelCache5 = ModelCache.getInstance();
        UserGridManager userGridManager5 = modelCache5.settings;
        RequestQueue queue3 = modelCache5.secondaryQueue;
        TaggedCallbackAlt taggedCallbackAlt = new TaggedCallbackAlt(modelCache5, onConfigLoadListener);
        // A GET (Volley method 0) with a null JSON body, sent on the secondary queue; success and
        // error both reach TaggedCallbackAlt.
        Request request3 = new JsonObjectRequest(0, "http://api.example/kingkong/activity?channel=0x10800001&version=11230&t=1553176385710", (org.json.JSONObject) null, new DynamicConfigResponseListener(userGridManager5, taggedCallbackAlt), new DynamicConfigErrorListener(userGridManager5, taggedCallbackAlt));
        request3.setShouldCache(false);
        queue3.add(request3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle listeners get their destroy event before the map is cleared, so the fragment
        // no longer holds them and none is called again.
        notifyListeners(2);
        this.listeners.clear();
        // Unsubscribes the exact instances createView registered, including removing
        // mPayStatusListener from both of its managers.
        this.loginHelper.removeLoginStateListener(this.loginStateListener);
        this.loginHelper.removeFinishListener(this.loginStateListener2);
        this.loginHelper.removeResultListener(this.loginCallback);
        PaymentNotifier.getInstance().deleteObserver(this.mPayObserver);
        PayActivityManager.SingletonHolder.getInstance().removeListener(this.mPayStatusListener);
        AdManager.InstanceHolder.getInstance().removeCallback(this.mPayStatusListener);
        CountdownHelper.InstanceHolder.getInstance().removeCallback(this.countdownListener);
        // The tip host exists only if showVipTip ran; each non-null tip is cancelled and then
        // released, and the list is emptied, but the host itself is kept.
        if (this.vipTipManager != null) {
            UserCenterTipHost userCenterTipHost = this.vipTipManager;
            Iterator<VipTip> it = userCenterTipHost.tips.iterator();
            while (it.hasNext()) {
                VipTip next = it.next();
                if (next != null) {
                    next.cancel();
                    next.release();
                }
            }
            userCenterTipHost.tips.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is refreshed only on resumes after the first one since createView, and only
        // while logged in.
        if (this.isResumed && LoginHelper.isLoggedIn()) {
            this.loginHelper.refreshUserInfo();
        }
        this.isResumed = true;
        switchToHomeTab();
        SettingsHelper.refresh();
        notifyListeners(1);
        // createView has normally run before onResume, but the check keeps a missing adapter from
        // stopping the ad binding and VIP tip below.
        if (this.adapter != null) {
            this.adapter.refresh();
        }
        bindMemberAds();
        showVipTip();
    }

    /** The card carries the VIP button's member ad, the bar under it the VIP activity's. */
    void bindMemberAds() {
        // Does nothing until createView has built the holders; PayStatusListener also calls this
        // on every ad or pay-activity update.
        if (this.cardHolder != null) {
            AdManager ads = AdManager.InstanceHolder.getInstance();
            this.cardHolder.bind(ads.getConfig(MemberAdConfigScene.user_center_open_vip_btn));
            AdItem bar = ads.getConfig(MemberAdConfigScene.user_center_vip_activity_bar);
            // With no config for the activity-bar scene the bar is GONE, taking no layout space,
            // and it is bound only when a config exists.
            this.activityBar.itemView.setVisibility(bar != null ? View.VISIBLE : View.GONE);
            if (bar != null) {
                this.activityBar.bind(bar);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible while attached shows the VIP tip; becoming hidden, or a hint that
        // arrives before the fragment has an activity, does nothing.
        if (isVisibleToUser && getActivity() != null) {
            showVipTip();
        }
    }
}
