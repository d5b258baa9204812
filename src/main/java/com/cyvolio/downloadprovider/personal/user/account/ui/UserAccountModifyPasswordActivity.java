/*
 * Hosts a web page for changing the account password inside a custom web view and reacts when that
 * page reports its outcome. A caller opens it with launch, initViews wires the clients and JS
 * handler before loading the page, and a successful result forces a fresh login and returns to the
 * caller.
 */
package com.cyvolio.downloadprovider.personal.user.account.ui;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.core.callback.LoginCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;

public class UserAccountModifyPasswordActivity extends CustomWebViewActivity {
    /**
     * Built with this activity at construction and attached to the web view in initViews.
     */
    private JsApiHandler webCallback = new ModifyPasswordJsHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserAccountModifyPasswordActivity.class);
        intent.putExtra("url", "https://account.example/wap/validate/enter/modifypwd_enter.html");
        intent.putExtra("title", "修改密码");
        // The caller's onActivityResult sees request code 23.
        activity.startActivityForResult(intent, 23);
    }

    // On success (error code 0) the user has to log in again with the new password.
    static void onModifyPasswordComplete(UserAccountModifyPasswordActivity activity, int errorCode, String errDesc) {
        new StringBuilder("onModifyPasswordComplete, errorCode: ").append(errorCode).append(", errDesc: ").append(errDesc);
        // Any nonzero code leaves the page open.
        if (errorCode == 0) {
            LoginHelper.getInstance()
                    .startLogin(LoginHelper.LoginPageType.LOGIN_PAGE, activity, null, LoginFrom.FORCE_LOGIN, null, -1, null);
            LoginHelper.getInstance().setLoginCallback((LoginCallback) null);
            // -1 is RESULT_OK, so the caller learns the password changed.
            activity.setResult(-1);
            activity.finish();
        }
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_user_account_modify_password);
        // The view must be assigned before the clients and handler are set, and loadPage runs last
        // so the page finds them in place.
        this.webView = (CustomWebView) findViewById(R.id.modify_password_webview);
        this.webView.setWebChromeClient(this.webChromeClient);
        this.webView.setShareInfoAdapter(new JsApiShareInfoAdapter(this));
        this.webView.setWebViewClient(new CustomWebViewClient(this));
        this.webView.setJsApiHandler(this.webCallback);
        loadPage();
    }
}
