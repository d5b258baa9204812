/*
 * Opens web content in one of three ways: BrowserActivity via openBrowser or startBrowser,
 * CustomWebViewActivity via openWebPage, or a system view intent when openExternal is requested.
 * openWebPageWithLogin puts an optional login step in front of openWebPage, deferring the open to
 * a LoginWebCallback until login succeeds. Most methods are static; only the login entry point is
 * an instance method, reached through the lazily created singleton.
 */
package com.cyvolio.downloadprovider.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.commonview.anim.ActivityAnimHelper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;

public class WebLauncher {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile WebLauncher sInstance;

    private WebLauncher() {
    }

    /**
     * Creates the instance at most once; the lock is taken only while the field is still null.
     */
    public static WebLauncher getInstance() {
        if (sInstance == null) {
            synchronized (WebLauncher.class) {
                if (sInstance == null) {
                    sInstance = new WebLauncher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts BrowserActivity with the URL, source and caller-given firstEntry; startBrowser does
     * the same with firstEntry fixed at 2074 and without the search-screen step below.
     */
    public static void openBrowser(Context context, int firstEntry, String url, BrowserFrom browserFrom) {
        Intent xLIntent = new XLIntent();
        xLIntent.putExtra("url", url);
        xLIntent.putExtra("intent_key_start_from", browserFrom);
        xLIntent.putExtra("first_entry", firstEntry);
        xLIntent.setClass(context, BrowserActivity.class);
        // With an Activity context the browser starts from that activity, and the enter animation
        // plays only for NEW_SUSPENSION_BALL; other contexts get an extra intent flag and no
        // animation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            context.startActivity(xLIntent);
            if (BrowserFrom.NEW_SUSPENSION_BALL == browserFrom) {
                ActivityAnimHelper.playEnterAnim(activity);
            }
        } else {
            xLIntent.setFlags(268435456);
            context.startActivity(xLIntent);
        }
        // Runs after the browser has been started: when launched from SearchOperateActivity, that
        // screen finishes and overridePendingTransition(0, 0) turns off its transition animation.
        if (context instanceof SearchOperateActivity) {
            Activity activity2 = (Activity) context;
            activity2.finish();
            activity2.overridePendingTransition(0, 0);
        }
    }

    // 用系统浏览器打开
    private static void openExternal(Context context, String url) {
        // A URL no app can handle makes startActivity throw ActivityNotFoundException; it is
        // caught here and the page is simply not opened.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Only non-Activity contexts add this flag, matching the browser launchers below.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this URL.
        }
    }

    public static void startBrowser(Context context, String url, BrowserFrom browserFrom) {
        Intent xLIntent = new XLIntent();
        xLIntent.putExtra("url", url);
        xLIntent.putExtra("intent_key_start_from", browserFrom);
        xLIntent.putExtra("first_entry", 2074);
        xLIntent.setClass(context, BrowserActivity.class);
        // Same Activity and non-Activity split as openBrowser, including the animation only for
        // NEW_SUSPENSION_BALL.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            context.startActivity(xLIntent);
            if (BrowserFrom.NEW_SUSPENSION_BALL == browserFrom) {
                ActivityAnimHelper.playEnterAnim(activity);
            }
        } else {
            xLIntent.setFlags(268435456);
            context.startActivity(xLIntent);
        }
    }

    public static void openWebPage(Context context, String url, @Nullable String title, @Nullable String from) {
        // Null from and title become empty strings, so CustomWebViewActivity.start never receives
        // null for them.
        if (from == null) {
            from = "";
        }
        if (title == null) {
            title = "";
        }
        CustomWebViewActivity.start(context, from, url, title, CustomWebViewActivity.class);
    }

    public static void openWebPage(Context context, String url, @Nullable String title, @Nullable String from, boolean openExternal) {
        if (from == null) {
            from = "";
        }
        if (title == null) {
            title = "";
        }
        // In external mode only the URL reaches the system view intent; the title and from values
        // are not used.
        if (openExternal) {
            openExternal(context, url);
            return;
        }
        CustomWebViewActivity.start(context, from, url, title, CustomWebViewActivity.class);
    }

    public final void openWebPageWithLogin(Context context, boolean needLogin, String url, @Nullable String title, @Nullable String from, boolean openExternal) {
        // Login is started only when needLogin is true and no user is logged in, always with
        // LoginFrom.TASK_CENTER; the LoginWebCallback repeats this open after a successful login,
        // and otherwise the page opens at once.
        if (needLogin && !LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(context, new LoginWebCallback(this, context, url, title, from, openExternal), LoginFrom.TASK_CENTER, null);
            return;
        }
        openWebPage(context, url, title, from, openExternal);
    }
}
