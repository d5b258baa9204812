/*
 * When run, switches XLLog to debug mode, then initialises LoginStatistics with a fixed key string
 * and the helper's appContext.
 */
package com.cyvolio.downloadprovider.member.login;

import com.zenriro.common.base.XLLog;
import com.cyvolio.downloadprovider.member.login.account.LoginStatistics;

final class LoginDebugTask implements Runnable {
    final LoginHelper loginHelper;

    LoginDebugTask(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public final void run() {
        XLLog.setDebugMode(true);
        LoginStatistics.init("YOUR_APP_KEY", loginHelper.appContext);
    }
}
