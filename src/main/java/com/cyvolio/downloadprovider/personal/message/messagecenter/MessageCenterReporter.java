/*
 * Singleton that decides when to send one-time user reports and builds their JSON bodies. Each
 * report is sent on a ThreadPools worker by a report runnable through the shared ReportSender.
 * onTaskCreated sends the never-downloaded report and sets the reported flag that SearchReportTask
 * checks before sending its search report, report sends a task report once per user, and
 * LoginChangeListener calls reportNewUserIfNeeded after a successful login. Login preferences hold
 * the once-only flags and stored times. No path sends anything when ReportSender.isInTopCities
 * matches the configured place.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.storage.LoginPreferences;
import com.cyvolio.downloadprovider.member.login.storage.LoginPreferences.LoginStatusManager;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.TimeUtil;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterReporter implements TaskListener {
    public static int reportCount = 0;
    /**
     * Volatile because it may be read from another thread, such as the timer running
     * SearchReportTask; once it is true, search reports built later send nothing.
     */
    public volatile boolean reported = false;
    /**
     * A single requester is shared by every report built here and passed into each runnable.
     */
    public ReportSender reportSender = new ReportSender();
    /**
     * Prefix of the per-user preference key used by report; the user id is added after an
     * underscore.
     */
    private String firstDownloadTimeKey = "first_download_time";
    private static MessageCenterReporter instance;

    private MessageCenterReporter() {
    }

    /**
     * Creates the single instance lazily, and the second null check inside the class lock stops
     * two racing callers from each creating one.
     */
    public static MessageCenterReporter getInstance() {
        if (instance == null) {
            synchronized (MessageCenterReporter.class) {
                if (instance == null) {
                    instance = new MessageCenterReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onTasksCreated(Collection<Long> collection) {
    }

    @Override
    public final void onTasksDeleted(Collection<Long> collection) {
    }

    @Override
    public final void onTaskCreated(long taskId) {
        if (LoginHelper.isLoggedIn()) {
            // The never-downloaded flag lets the rest of the method run only while it is unset;
            // for a signed-out user, or once the flag is set, reported stays unchanged.
            if (!LoginStatusManager.getInstance().preferences.getBoolean(LoginPreferences.getNeverDownloadReportedKey(), false)) {
                new StringBuilder("lastTime-----------  ").append(TimeUtil.currentTime());
                // With no stored time the default is the current time, so the difference is about
                // 0 and the report path is taken. Example: stored 1000000 and now 1200000 gives
                // 200000, which is at most 259200, so the report is sent; at 1300000 the
                // difference is 300000, so only reported is set.
                long lastTime = LoginStatusManager.getInstance().preferences.getLong(LoginPreferences.getDownloadTimeKey(), TimeUtil.currentTime());
                // 259200 = 3 * 24 * 3600
                if (TimeUtil.currentTime() - lastTime <= 259200) {
                    // The flag is stored before the place check and before sending, so a top-city
                    // place or a failed request still counts as done and is not tried again by
                    // this method.
                    LoginStatusManager.getInstance().preferences.edit().putBoolean(LoginPreferences.getNeverDownloadReportedKey(), true).apply();
                    ReportSender reportSender = this.reportSender;
                    ChatCallback firstReportCallback = new FirstReportCallback(this);
                    String place = AppConfig.getInstance().regionConfig.uploader;
                    // For a top-city place the request is skipped, but the code still falls
                    // through and sets reported.
                    if (!ReportSender.isInTopCities(place)) {
                        JSONObject body = new JSONObject();
                        try {
                            body.put("user_id", LoginHelper.getUserId());
                            body.put("place", place);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            firstReportCallback.onFailure(ChatMessage.create(-1000, "build body fail"));
                            // Set here as well because the early return skips the assignment at
                            // the end.
                            this.reported = true;
                            return;
                        }
                        ThreadPools.execute(new NeverDownloadReportRunnable(reportSender, body, firstReportCallback));
                    }
                }
                // This line is reached whether or not the time window passed, so any task created
                // by a signed-in user while the flag is unset stops later SearchReportTask
                // reports.
                this.reported = true;
            }
        }
    }

    /**
     * Told when a task leaves the engine: the first one of a signed-in user stores its time under
     * the user's first-download key (which onTaskCreated reads) and is reported once.
     */
    public final synchronized void report(long taskId) {
        // Key example: user id 42 gives first_download_time_42. The key is built before the login
        // check.
        String key = firstDownloadTimeKey + "_" + LoginHelper.getUserId();
        // An existing key means this user's time is already stored, so only the first call for
        // each signed-in user can send anything.
        if (!LoginHelper.isLoggedIn() || LoginStatusManager.getInstance().preferences.contains(key)) {
            return;
        }
        // The time is stored before the place check, so top-city users are marked too and are
        // never reported by later calls.
        LoginStatusManager.getInstance().preferences.edit().putLong(key, TimeUtil.currentTime()).apply();
        String place = AppConfig.getInstance().regionConfig.uploader;
        if (!ReportSender.isInTopCities(place)) {
            JSONObject body = new JSONObject();
            try {
                body.put("user_id", LoginHelper.getUserId());
                body.put("place", place);
                body.put("task_id", taskId);
            } catch (JSONException e) {
                // A JSON failure returns without notice; the stored time stays, so this user is
                // not tried again.
                return;
            }
            // Sent with NoOpReportCallback, so neither success nor failure changes anything.
            ThreadPools.execute(new CopyRightReportRunnable(reportSender, body, new NoOpReportCallback(this)));
        }
    }

    public final synchronized void reportNewUserIfNeeded() {
        new StringBuilder("LoginSpHelper.getInstance().isChatNewUserReported() ").append(LoginStatusManager.getInstance().isChatNewUserReported());
        // The chat-new-user flag is only read here and is never written by this method.
        if (!LoginStatusManager.getInstance().isChatNewUserReported()) {
            ReportSender reportSender = this.reportSender;
            // downloaded is true when the task manager has at least one active task: 2 active
            // tasks give true and 0 gives false.
            Boolean downloaded = Boolean.valueOf(DownloadTaskManager.getInstance().getActiveTaskCount() > 0);
            ChatCallback newUserReportCallback = new SearchManager(this);
            String place = AppConfig.getInstance().regionConfig.uploader;
            if (!ReportSender.isInTopCities(place)) {
                JSONObject body = new JSONObject();
                try {
                    body.put("user_id", LoginHelper.getUserId());
                    body.put("place", place);
                    body.put("downloaded", downloaded);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the callback is told about the failure; no request is sent.
                    newUserReportCallback.onFailure(ChatMessage.create(-1000, "build body fail"));
                    return;
                }
                ThreadPools.execute(new NewUserReportRunnable(reportSender, body, newUserReportCallback));
            }
        }
    }
}
