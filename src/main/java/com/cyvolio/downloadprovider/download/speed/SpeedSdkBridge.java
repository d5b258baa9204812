/*
 * Implements the speed SDK's SpeedTaskApi on top of DownloadTaskManager. getTask turns a TaskInfo
 * into a SpeedTask: BT tasks take their fields from their largest qualifying subtask, and plain
 * tasks from the task itself. It keeps the result in SpeedTaskHelper.speedTaskCache, so later
 * calls only refresh the fields that change. The two auth methods queue token removal or setting
 * on the manager's executor when a DownloadEngine instance exists, and sendReport adds login and
 * VIP fields to each stat event before sending it.
 */
package com.cyvolio.downloadprovider.download.speed;

import android.text.TextUtils;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.RemoveAccelerateTokenRunnable;
import com.cyvolio.downloadprovider.download.engine.task.SetAccelerateTokenRunnable;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskApi;
import com.cyvolio.vip.speed.SpeedTaskStatus;
import com.cyvolio.vip.speed.auth.AuthVerifyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SpeedSdkBridge implements SpeedTaskApi {

  @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
  @Override
  public SpeedTask getTask(long id) {

    // Negative ids are rejected before any lookup.
    if (id < 0) return null;

    TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(id);

    SpeedTask speedTask = null;

    if (taskInfo == null) {
      return null;
    }

    // Invisible tasks give null.
    if (taskInfo.isTaskInvisible()) {
      String.format(Locale.getDefault(), "任务(%d)不可见", id);
      return null;
    }

    // CID, MAGNET and UNKOWN task types are not offered, and neither are tasks without a positive
    // file size.
    if (taskInfo.mTaskType == DownloadManager.TaskType.CID ||
        taskInfo.mTaskType == DownloadManager.TaskType.MAGNET ||
        taskInfo.mTaskType == DownloadManager.TaskType.UNKOWN) return null;

    if (taskInfo.mFileSize <= 0) return null;

    // A non-empty info hash selects the BT path and a non-empty GCID the single-file path; a task
    // with neither returns null.
    if (!TextUtils.isEmpty(taskInfo.mInfoHash)) {
      long taskId = taskInfo.getTaskId();
      List<BTSubTaskInfo> subTaskInfos = DownloadTaskManager.getInstance()
          .getSubTaskInfos(taskId);
      if (subTaskInfos == null || subTaskInfos.isEmpty()) {
        String.format(Locale.getDefault(), "任务(%d)是BT任务，但没有子任务信息", taskId);
        return null;
      }
      // 大小降序组装一次
      List<BTSubTaskInfo> btSubTaskInfos = new ArrayList<>(subTaskInfos);
      // On a cache hit, the fields built earlier are kept, and the subtask list stays in the
      // manager's order, because sorting happens only on a miss.
      speedTask = SpeedTaskHelper.speedTaskCache.get(taskId);
      if (speedTask == null) {
        Collections.sort(btSubTaskInfos, new FileSizeDescComparator());
        speedTask = new SpeedTask(taskInfo.getTaskId(), taskInfo.mUrl, SpeedTaskStatus
            .getTaskStatus(taskInfo.getTaskStatus()));
        for (BTSubTaskInfo btSubTask : btSubTaskInfos) {
          // Picks the first subtask, in descending size order, that has a GCID, a size of at least
          // 0 and status 2. For example, with sizes 900 (status 1) and 700 (status 2), the 700 one
          // is picked.
          if (btSubTask == null || TextUtils.isEmpty(btSubTask.mGCID)
              || btSubTask.mFileSize < 0 || !TextUtils.isEmpty(speedTask.btName)) {
            continue;
          }
          if (TextUtils.isEmpty(btSubTask.mGCID) || btSubTask.mTaskStatus != 2) continue;

          speedTask.btName = btSubTask.mCID;
          speedTask.btHash = btSubTask.mGCID;
          speedTask.sourceUrl = btSubTask.mTitle;
          speedTask.bytesDone = btSubTask.mFileSize;
          speedTask.fileName = btSubTask.mTitle;
          speedTask.downloadedSize = btSubTask.mDownloadedSize;
          // btSource links the parent info hash to the chosen subtask's index, title and real
          // index.
          speedTask.btSource = new SpeedTask.TaskFile(taskInfo.mInfoHash,
              btSubTask.mBTSubIndex, btSubTask.mTitle, btSubTask.mBTRealSubIndex);
          break;
        }
      }
      // 任务状态总是更新
      speedTask.status = SpeedTaskStatus.getTaskStatus(taskInfo.getTaskStatus());
      speedTask.tag = taskInfo.mCreateOriginLabel;
      speedTask.retryCount = SpeedTaskHelper.getTrialScene(taskInfo);
      speedTask.lastActiveTime = taskInfo.mDownloadedSize;
      // 子任务索引总是更新
      for (BTSubTaskInfo btSubTask : btSubTaskInfos) {
        if (btSubTask == null || TextUtils.isEmpty(btSubTask.mGCID)
            || btSubTask.mFileSize < 0 || btSubTask.mTaskStatus != 2) continue;

        int subTaskIndex = btSubTask.mBTSubIndex;
        speedTask.subTaskIds.add(subTaskIndex);
      }
      // The task is cached only if a qualifying subtask was found; otherwise a new SpeedTask is
      // built and returned on every call.
      if (!TextUtils.isEmpty(speedTask.btHash)) {
        SpeedTaskHelper.speedTaskCache.put(taskId, speedTask);
      }
    } else if (!TextUtils.isEmpty(taskInfo.mGCID)) {

      long taskId = taskInfo.getTaskId();
      speedTask = SpeedTaskHelper.speedTaskCache.get(taskId);

      if (speedTask == null) {
        speedTask = new SpeedTask(taskId, taskInfo.mUrl, SpeedTaskStatus
            .getTaskStatus(taskInfo.getTaskStatus()));
        speedTask.btName = taskInfo.mCID;
        speedTask.btHash = taskInfo.mGCID;
        speedTask.sourceUrl = taskInfo.mTitle;
        speedTask.bytesDone = taskInfo.mFileSize;
        speedTask.fileName = taskInfo.mTitle;
        speedTask.downloadedSize = taskInfo.mDownloadedSize;
        // Single-file tasks carry no BT source.
        speedTask.btSource = null;
      } else {
        // On a hit, only the status is refreshed here; the fields below are refreshed in both
        // cases, and this path always caches.
        speedTask.status = SpeedTaskStatus.getTaskStatus(taskInfo.getTaskStatus());
      }
      speedTask.retryCount = SpeedTaskHelper.getTrialScene(taskInfo);
      speedTask.tag = taskInfo.mCreateOriginLabel;
      speedTask.lastActiveTime = taskInfo.mDownloadedSize;

      SpeedTaskHelper.speedTaskCache.put(taskId, speedTask);
    }
    return speedTask;
  }

  @SuppressWarnings("ResultOfMethodCallIgnored")
  @Override
  public void submitAuth(long taskId, int subTaskId, AuthVerifyType verifyType) {
    DownloadTaskManager manager = DownloadTaskManager.getInstance();
    DownloadEngine engine = DownloadEngine.getInstance();
    int result;
    if (engine != null) {
      // The removal runs later on the executor, so the method returns before it happens; without
      // an engine, nothing is queued.
      manager.executor.execute(new RemoveAccelerateTokenRunnable(manager, engine, taskId, subTaskId));
      result = 1;
    } else {
      result = 0;
    }
    String.format(Locale.getDefault(), "任务(%d)remove %s token result=%d, subIndex=%d",
        taskId, verifyType.getDescription(), result, subTaskId);
  }

  @SuppressWarnings("ResultOfMethodCallIgnored")
  @Override
  public void submitAuthWithCode(long taskId, int subTaskId, String token,
      AuthVerifyType verifyType) {
    // An empty token queues nothing.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    int serviceId;
    String fixProtocolVersion;
    // vip_speed maps to service 1 with "610", trail_speed to 2 with "611", and any other type to 3
    // with "612".
    if (verifyType == AuthVerifyType.vip_speed) {
      fixProtocolVersion = "610";
      serviceId = 1;
    } else if (verifyType == AuthVerifyType.trail_speed) {
      fixProtocolVersion = "611";
      serviceId = 2;
    } else {
      fixProtocolVersion = "612";
      serviceId = 3;
    }
    DownloadTaskManager manager = DownloadTaskManager.getInstance();
    DownloadEngine engine = DownloadEngine.getInstance();
    int result;
    if (engine != null) {
      manager.executor.execute(new SetAccelerateTokenRunnable(manager, engine, taskId, subTaskId,
          token, serviceId, fixProtocolVersion));
      result = 1;
    } else {
      result = 0;
    }
    String.format(Locale.getDefault(), "任务(%d)set %s token result=%d, subIndex=%d",
        taskId, verifyType.getDescription(), result, subTaskId);
  }

  @Override
  public void sendReport(String category, String action, Map<String, String> params) {
    final StatEvent event = StatEventFactory.create(category, action);
    PaymentReporter.PayCenterHelper.getInstance();
    LoginHelper.getInstance();
    // is_login and is_vip are recorded as 1 or 0, followed by the VIP type and level; the caller's
    // params are added last.
    event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
    PaymentReporter.PayCenterHelper.getInstance();
    event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
    event.add("vip_type",
        PaymentReporter.PayCenterHelper.getInstance().getVipType());
    event.add("vip_level",
        PaymentReporter.PayCenterHelper.getInstance().userData.vipInfo.getVipLevel());
    event.addAll(params);
    StatReporter.report(event);
  }
}
