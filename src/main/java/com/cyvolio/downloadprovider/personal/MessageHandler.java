/*
 * Turns the fragment's UI-handler message codes into list refreshes: 1001 and 1003 refresh the
 * adapter, 1002 first has the main activity refresh its tabs, and any other code is ignored.
 */
package com.cyvolio.downloadprovider.personal;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class MessageHandler implements HandlerHelper.HandlerCallback {
    final UserCenterFragment fragment;

    MessageHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // 1001 comes from a successful login-state change and 1003 from a successful payment;
            // both are dropped if createView has not yet built the adapter.
            case 1001:
            case 1003:
                if (fragment.adapter != null) {
                    fragment.adapter.refresh();
                    return;
                }
                return;
            case 1002:
                fragment.switchToHomeTab();
                if (fragment.adapter != null) {
                    fragment.adapter.refresh();
                    return;
                }
                return;
            default:
        }
    }
}
