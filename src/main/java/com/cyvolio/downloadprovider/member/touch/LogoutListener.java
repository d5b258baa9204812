/*
 * Runs when LoginHelper reports a finish. It drops the cached touches, so the next requestTouch
 * loads every scene again, and clears the recorded shown or closed keys.
 */
package com.cyvolio.downloadprovider.member.touch;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener implements FinishListener {
    final TouchManager mManager;

    LogoutListener(TouchManager manager) {
        mManager = manager;
    }

    @Override
    public final void onFinished() {
        mManager.mTouches = null;
        if (mManager.mCachedKeys != null) {
            mManager.mCachedKeys.clear();
        }
    }
}
