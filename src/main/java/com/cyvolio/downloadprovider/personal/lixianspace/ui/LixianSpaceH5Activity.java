package com.cyvolio.downloadprovider.personal.lixianspace.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * The offline (cloud) space H5 page; it needs a signed-in user, so a signed-out user signs in
 * first and the page opens after a successful sign-in.
 */
public class LixianSpaceH5Activity extends CustomWebViewActivity {
    public static final String URL = "https://m.app.example/h5/lixianspace/index.html";

    public static void start(final Context context) {
        if (LoginHelper.isLoggedIn()) {
            open(context);
            return;
        }
        LoginHelper.getInstance().startLogin(context, new LoginResultCallback() {
            @Override
            public void onResult(boolean success, int errorCode, Object data) {
                if (success) {
                    open(context);
                }
            }
        }, LoginFrom.COLLECT_TAB_CLOUD, null);
    }

    static void open(Context context) {
        CustomWebViewActivity.start(context, "lixian_space", URL, context.getString(R.string.lixian_space_title), LixianSpaceH5Activity.class);
    }
}
