package com.cyvolio.downloadprovider.pushmessage;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.pushmessage.report.PushReporter;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Runs the push side of the push process: the handlers take the push SDK's messages, and the
 * device token of the SDK's registration goes to the push server.
 */
public final class PushScheduler {
    private static volatile boolean started;

    private PushScheduler() {
    }

    public static void init() {
        PushManager.init();
        PushAgent agent = PushAgent.getInstance(BrothersApplication.getInstance());
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                PushManager.getInstance().handleMessage(context, message.custom);
            }
        });
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PushReporter.getInstance().updater.update(true);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
            }
        });
        PushBootstrap.initialized = true;
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        if (!PushBootstrap.initialized && BrothersApplication.getInstance() != null) {
            init();
        }
        PushBootstrap.checkUpdateTime();
    }
}
