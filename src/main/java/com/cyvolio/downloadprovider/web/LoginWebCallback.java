/*
 * Carries the arguments of a web-page request across a login flow and, when login reports success,
 * opens the page through WebLauncher.openWebPage with the same URL, title, source and external
 * flag.
 */
package com.cyvolio.downloadprovider.web;

import android.content.Context;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginWebCallback extends LoginResultCallback {

    final WebLauncher launcher;
    final Context context;
    final String url;
    final String title;
    final String from;
    final boolean openExternal;

    LoginWebCallback(WebLauncher launcher, Context context, String url, String title, String from, boolean openExternal) {
        this.launcher = launcher;
        this.context = context;
        this.url = url;
        this.title = title;
        this.from = from;
        this.openExternal = openExternal;
    }

    @Override
    public final void onResult(boolean success, int code, Object msg) {
        // The code and msg are not examined; only success decides, and a failed login opens
        // nothing.
        if (success) {
            WebLauncher.openWebPage(context, url, title, from, openExternal);
        }
    }
}
