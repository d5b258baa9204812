package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.system;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.account.FinishListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeManager;

/**
 * Keeps the system-notice count current: loaded when started (after the main tab opens) for a
 * signed-in user, again on each sign-in, and cleared on sign-out.
 */
public final class SystemNoticeManager {
    private static final SystemNoticeManager INSTANCE = new SystemNoticeManager();
    private boolean started;

    private final BoolIntListener loginListener = new BoolIntListener() {
        @Override
        public void onResult(boolean success, int errorCode) {
            if (success && LoginHelper.isLoggedIn()) {
                NoticeManager.Holder.getInstance().refreshUnread(null);
            }
        }
    };

    private final FinishListener logoutListener = new FinishListener() {
        @Override
        public void onFinished() {
            if (!LoginHelper.isLoggedIn()) {
                NoticeManager.Holder.getInstance().clear();
            }
        }
    };

    private SystemNoticeManager() {
    }

    public static SystemNoticeManager getInstance() {
        return INSTANCE;
    }

    public final synchronized void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        LoginHelper.getInstance().addLoginListener(this.loginListener);
        LoginHelper.getInstance().addLogoutListener(this.logoutListener);
        if (LoginHelper.isLoggedIn()) {
            NoticeManager.Holder.getInstance().refreshUnread(null);
        }
    }
}
