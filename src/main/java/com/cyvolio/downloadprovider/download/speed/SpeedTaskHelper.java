/*
 * Supports the speed SDK. getTrialScene picks a trial scene code for a task, speedTaskCache holds
 * the per-task SpeedTask objects that SpeedSdkBridge fills, and initSpeedSdk wires SpeedSdkBridge
 * and the config into the SpeedTaskManager session.
 */
package com.cyvolio.downloadprovider.download.speed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.downloadlib.android.XLUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.util.prefs.SpeedupPrefs;
import com.cyvolio.vip.speed.SpeedSdkConfig;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskApi;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.control.SpeedConfigManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public final class SpeedTaskHelper {

  static int getTrialScene(@NonNull TaskInfo taskInfo) {
    final long lastSpeedupTime = SpeedupPrefs
        .getTryTypeValue("last_use_union_js_or_browser_scene_trial_time");

    // A non-zero scene is possible only when no trial time is recorded (-1) or at least two hours
    // have passed since it; for example, a trial one hour ago always gives 0.
    if (lastSpeedupTime == -1
        || System.currentTimeMillis() - lastSpeedupTime >= TimeUnit.HOURS.toMillis(2)) {
      // After the time check, each of these gives 0, checked in order: a guest user when guest
      // trial is off, TrialHelper reporting another trial for this task id, and a VIP user.
      if (!LoginHelper.isUserLoggedIn() && !AppConfig.getInstance().switchConfig.isGuestTrialEnabled()) {
        return 0;
      }
      if (TrialHelper.isOtherTrialRunning(taskInfo.getTaskId())) {
        return 0;
      }
      if (LoginHelper.getInstance().isVip()) {
        return 0;
      }
      final String createOrigin = taskInfo.mCreateOrigin;

      // The origin BHO/union_js gives 1, and BHO/browser_cooperation_scene gives 2 only when the
      // browser-scene switch is on; any other origin gives 0.
      if (TextUtils.equals(createOrigin, "BHO/union_js")) {
        return 1;
      }
      if (TextUtils.equals(createOrigin, "BHO/browser_cooperation_scene")) {
        if (AppConfig.getInstance().switchConfig.isBrowserSceneTrialEnabled()) {
          return 2;
        }
      }
    }
    return 0;
  }

  static ConcurrentHashMap<Long, SpeedTask> speedTaskCache = new ConcurrentHashMap<>(16);

  public static void initSpeedSdk() {
    final SpeedTaskManager taskManager = SpeedTaskManager.SessionHolder.getInstance();

    final SpeedSdkConfig config = new SpeedSdkConfig("xl_android", "21304", "40",
        XLUtil.getPeerid(BrothersApplication.getInstance()));

    final SpeedTaskApi taskService = new SpeedSdkBridge();

    // If the peer id or any app field is empty, the manager is left untouched.
    if (TextUtils.isEmpty(config.peerId) || TextUtils.isEmpty(config.appName) ||
        TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.appVersion)) return;

    taskManager.taskListener = config;
    taskManager.taskService = taskService;
    SpeedConfigManager.init();
    // enabled is set last, after the listener, the service and the config manager are in place.
    taskManager.enabled = true;

  }
}
