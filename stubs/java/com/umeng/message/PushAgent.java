// Stand-in for the Umeng push SDK's PushAgent: no Umeng service is reached here. Registration gives
// this device a token of its own (kept in the SDK's preferences), and a message that the push
// channel delivers goes to the app's message handler on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public final class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("umeng_push_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Registers this device with the push channel; the callback gets its device token. */
    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).commit();
        }
        final String deviceToken = token;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    /** The device token of the registration, empty before this device registered. */
    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** A message from the push channel; dropped when the device never registered. */
    public void deliver(final UMessage message) {
        if (getRegistrationId().isEmpty()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (messageHandler != null) {
                    messageHandler.handleMessage(context, message);
                }
            }
        });
    }
}
