package com.cyvolio.downloadprovider.personal.user.account.ui;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

/**
 * The password pages are never shared: no share info.
 */
final class JsApiShareInfoAdapter implements CustomWebView.ShareInfoAdapter {
    final UserAccountModifyPasswordActivity activity;

    JsApiShareInfoAdapter(UserAccountModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ShareInfo getShareInfo(String url, String title) {
        return null;
    }
}
