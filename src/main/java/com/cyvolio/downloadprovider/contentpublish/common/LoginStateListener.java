/*
 * Starts a fresh publish session, and with it a new publish manager, each time a login result
 * arrives. The success flag, error code and new-user flag are not consulted, and the session id is
 * read from LoginHelper.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginStateListener implements BooleanResultListener {
    final PublishViewModel owner;

    LoginStateListener(PublishViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void onResult(boolean success, int errCode, boolean isNewUser) {
        owner.startSession(LoginHelper.getInstance().getUserId());
    }
}
