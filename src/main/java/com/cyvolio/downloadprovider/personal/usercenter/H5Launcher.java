package com.cyvolio.downloadprovider.personal.usercenter;

import android.content.Context;

import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * Opens the user center's H5 pages (help chat, report page) in the app's web view.
 */
public final class H5Launcher {
    private H5Launcher() {
    }

    public static void open(Context context, String url, String from) {
        WebLauncher.openWebPage(context, url, null, from);
    }

    /**
     * With needLogin set, a signed-out user is asked to sign in first and the page opens after a
     * successful sign-in.
     */
    public static void openWithTitle(Context context, String url, String title, String from, Boolean needLogin, boolean openExternal) {
        WebLauncher.getInstance().openWebPageWithLogin(context, needLogin != null && needLogin, url, title, from, openExternal);
    }
}
