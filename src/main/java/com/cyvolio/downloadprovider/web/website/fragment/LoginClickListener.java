/*
 * Click listener for the sync tip view: it marks websiteManager as logging in and starts login
 * with the fragment's loginListener. It passes TAG, the value that LoginResultListener compares
 * against the result data.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class LoginClickListener implements View.OnClickListener {
    final CollectionAndHistoryFragment fragment;

    LoginClickListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String str = CollectionAndHistoryFragment.TAG;
        this.fragment.websiteManager.loggingIn = true;
        LoginHelper.getInstance().startLogin(this.fragment.getContext(), this.fragment.loginListener, LoginFrom.COLLECT_TAB_CLOUD, CollectionAndHistoryFragment.TAG);
    }
}
