package com.cyvolio.downloadprovider.pushmessage.report;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Push statistics, and the daily update that tells the push server this device's token and user.
 */
public final class PushReporter {
    /**
     * Sends the device token of the push SDK's registration and the user to the push server (at
     * most once a day unless forced).
     */
    public static final class Updater {
        static final String UPDATE_URL = "https://api-push.example/push/update";

        public void update(boolean force) {
            final PushPrefs prefs = PushPrefs.getInstance();
            if (prefs.preferences == null) {
                return;
            }
            long last = prefs.preferences.getLong("update_last_time", -1L);
            if (!force && last > 0 && last + 86400000L > System.currentTimeMillis()) {
                return;
            }
            try {
                JSONObject body = new JSONObject()
                        .put("token", PushAgent.getInstance(BrothersApplication.getInstance()).getRegistrationId())
                        .put("user_id", String.valueOf(LoginHelper.getUserId()))
                        .put("push_type", "upush");
                NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, UPDATE_URL, body,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                prefs.putLong("update_last_time", System.currentTimeMillis());
                            }
                        }, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static final PushReporter INSTANCE = new PushReporter();

    public final Updater updater = new Updater();

    public static PushReporter getInstance() {
        return INSTANCE;
    }

    private static StatEvent event(String name, BasePushMessageInfo info) {
        StatEvent event = StatEventFactory.create("android_push", name);
        if (info != null) {
            for (Map.Entry<String, String> entry : info.getReportExtras().entrySet()) {
                event.add(entry.getKey(), entry.getValue());
            }
        }
        return event;
    }

    public void reportShow(BasePushMessageInfo info) {
        StatReporter.report(event("push_show", info));
    }

    public void reportClick(BasePushMessageInfo info) {
        StatReporter.report(event("push_click", info));
    }

    public void reportIntercept(BasePushMessageInfo info, String reason) {
        StatReporter.report(event("push_intercept", info).add("reason", reason));
    }

    public void reportError(String message) {
        StatReporter.report(event("push_error", null).add("message", message));
    }
}
