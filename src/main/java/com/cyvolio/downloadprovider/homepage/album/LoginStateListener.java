/*
 * Login result callback that refreshes the album page when the returned AuthStatus is certified;
 * any other result leaves the page unchanged.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

final class LoginStateListener extends LoginResultCallback {
    final AlbumDetailActivity activity;

    LoginStateListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isCertified) {
            activity.refresh();
        }
    }
}
