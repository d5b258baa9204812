/*
 * Finish listener bound to a home fragment; its onFinished callback performs no action.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

/*DOC 当登录状态改变的时候,监听器 */
 final class LoginStateListener implements FinishListener {
    final HomeFragment fragment;

    LoginStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onFinished() {
    }
}
