package com.cyvolio.downloadprovider.pushmessage.report;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

        public void update(final boolean force) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateNow(force);
                }
            }, "push-update").start();
        }

        /** One update (worker thread); true when the server took it. */
        public boolean updateNow(boolean force) {
            PushPrefs prefs = PushPrefs.getInstance();
            if (prefs.preferences == null) {
                return false;
            }
            long last = prefs.preferences.getLong("update_last_time", -1L);
            if (!force && last > 0 && last + 86400000L > System.currentTimeMillis()) {
                return false;
            }
            HttpURLConnection connection = null;
            try {
                JSONObject body = new JSONObject()
                        .put("token", PushAgent.getInstance(BrothersApplication.getInstance()).getRegistrationId())
                        .put("user_id", String.valueOf(LoginHelper.getUserId()))
                        .put("push_type", "upush");
                connection = (HttpURLConnection) new URL(HostRedirect.apply(UPDATE_URL)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                if (connection.getResponseCode() == 200) {
                    prefs.putLong("update_last_time", System.currentTimeMillis());
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return false;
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
