/*
 * Connects MessageCenterReporter to login changes and download task events, reports a new user
 * right away when someone is already logged in, and initializes personal chat.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.personal.controller.PersonalChatController;
import com.cyvolio.downloadprovider.personal.message.messagecenter.LoginChangeListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterReporter;

/**
 * 消息中心初始化任务
 */
public final class MessageCenterTask extends InitTask {

    @Override
    public final void doInit() {
        MessageCenterReporter reporter = MessageCenterReporter.getInstance();
        new StringBuilder("LoginHelper.isLogined()----------").append(LoginHelper.isLogined());
        new StringBuilder("LoginHelper.isLogined()----------").append(LoginHelper.isLogined());
        // Only a user who is already logged in is reported here; later logins reach the reporter
        // through the LoginChangeListener added below.
        if (LoginHelper.isLogined()) {
            reporter.reportNewUserIfNeeded();
        }
        LoginHelper.getInstance().addLoginListener(new LoginChangeListener(reporter));
        // The same reporter instance also observes download tasks.
        DownloadTaskManager.getInstance().registerTaskObserver(reporter);
        PersonalChatController.init();
    }

}
