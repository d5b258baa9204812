package com.cyvolio.downloadprovider.personal.usercenter;

import android.content.Context;

import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * Opens a user-center web page from other screens (e.g. the speed-up trial banners).
 */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void openPage(Context context, String url, String from) {
        WebLauncher.openWebPage(context, url, null, from);
    }
}
