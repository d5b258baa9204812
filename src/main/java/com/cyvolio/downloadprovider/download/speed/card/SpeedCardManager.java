/*
 * Tracks which download tasks may use a speed card and reports finished tasks to the speed card
 * service. The singleton registers for task-list, payment, login and logout events when it is
 * built. Those listeners call refreshSpeedCards, which reports each task key once, using
 * reportedTaskKeys. canUseSpeedCard combines login, card count, expiry, task state and the
 * unlocked and deleted key sets. deleteSpeedCard sends a request only for keys already marked
 * deleted, and DeleteCallback clears the key from the sets once that request completes.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.speed.card.protocol.SpeedCardDelete;
import com.cyvolio.downloadprovider.download.speed.card.protocol.SpeedCardReportData;
import com.cyvolio.downloadprovider.download.speed.card.protocol.SpeedCardStats;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.SpeedTaskUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SpeedCardManager
{
  /**
   * -1 means unknown or reset. hasSpeedCard needs a value above zero, so both 0 and -1 block use.
   */
  public int speedCardCount = -1;
  /**
   * Keys from getTaskKey (info hash or GCID) for tasks the card is unlocked on; this is the final
   * check in canUseSpeedCard.
   */
  public Set<String> unlockedTaskKeys = new HashSet();
  /**
   * Keys passed to markDeleted. They make canUseSpeedCard return false and decide whether
   * deleteSpeedCard sends anything.
   */
  public Set<String> deletedTaskKeys = new HashSet();
  /**
   * Epoch milliseconds. The default of 0 makes isExpired true until this is set.
   */
  public long expireTime = 0L;

  private TaskListener taskChangeListener = new TaskChangeListener(this);
  /**
   * Keys already included in a report, which refreshSpeedCards skips. The whole set is cleared on
   * a forced refresh, and single keys are removed in deleteSpeedCard.
   */
  HashSet<String> reportedTaskKeys = new HashSet();
  /**
   * Keys with a delete request in flight. DeleteCallback removes each one, which allows a new
   * request for that key.
   */
  HashSet<String> pendingDeleteKeys = new HashSet();
  private PaymentExternal.PayListener payCallback = new PayCallback(this);

  /**
   * Called only by SingletonHolder, so these four registrations happen once, when the instance is
   * first created.
   */
  private SpeedCardManager()
  {
    DownloadTaskManager.getInstance().setEngineListener(this.taskChangeListener);
    PaymentExternal.PaymentCallbacks.getInstance().addPayListener(this.payCallback);
    LoginHelper.getInstance().addLogoutListener(new LogoutListener(this));
    LoginHelper.getInstance().addLoginListener(new LoginStateListener(this));
  }

  // After a successful speed card purchase, remember it for the user and count the payment
  static void payCheckSpeedCard(SpeedCardManager manager, int code, Object result)
  {
    if ((code == 0) && ((result instanceof PaymentExternal.PayResult)))
    {
      PaymentExternal.PayResult localPayResult = (PaymentExternal.PayResult)result;
      new StringBuilder("payCheckSpeedCard bizno=").append(localPayResult.getBizNo());
      if (TextUtils.equals(localPayResult.getBizNo(), "3001007"))
      {
        // The purchase flag is stored under the session id turned into a string, and
        // hasBoughtSpeedCard reads it back.
        String str = "" + SpeedTaskManager.SessionHolder.getInstance().getSessionId();
        SpeedCardPrefs.getPrefs().edit().putInt(str, 1).apply();
        // Increments a per-user purchase counter, e.g. from 0 to 1. SpeedCardPrefs.hasPaidToday is
        // true once this counter is above zero.
        String preferencesKey = SpeedCardPrefs.getPayCountKey();
        int i = SpeedCardPrefs.getPrefs().getInt(preferencesKey, 0);
        SpeedCardPrefs.getPrefs().edit().putInt(preferencesKey, i + 1).apply();
        // Forced refresh: the reported keys are cleared, and a report goes out even if no task
        // qualifies.
        manager.refreshSpeedCards(true);
        AdManager.InstanceHolder.getInstance().loadConfigs();
      }
    }
  }

  /**
   * True when the user is logged in and not restricted.
   */
  public static boolean isVipAndLoggedIn()
  {
    PaymentReporter.PayCenterHelper.getInstance();
    LoginHelper.getInstance();
    return (LoginHelper.isLoggedIn()) && (!LoginHelper.getInstance().isRestricted());
  }

  private static void reportSpeedCards(List<SpeedCardReportData.SpeedTaskData> paramList, List<SpeedCardStats.BtTaskItem> paramList1)
  {
    new SpeedCardStats().report(paramList, paramList1);
  }

  /**
   * A null task gives an empty string rather than null.
   */
  public static String getTaskKey(TaskInfo paramTaskInfo)
  {
    if (paramTaskInfo != null)
    {
      // BT tasks are identified by info hash, others by GCID
      if (DownloadTaskUtil.isBtTask(paramTaskInfo))
        return paramTaskInfo.mInfoHash;
      return paramTaskInfo.mGCID;
    }
    return "";
  }

  private boolean hasSpeedCard()
  {
    return this.speedCardCount > 0;
  }

  /**
   * Collects tasks with status 2 and a positive size whose keys are not yet reported, in separate
   * lists for BT and plain tasks, then reports them. When paramBoolean is true, the reported set
   * is cleared first and the report is sent even if both lists are empty. Otherwise nothing is
   * sent when both lists are empty. An empty or null task list sends nothing in either mode.
   */
  final void refreshSpeedCards(boolean paramBoolean)
  {
    List<TaskInfo> localList = DownloadTaskManager.getInstance().taskScheduler.getAllTasks();
    if ((localList == null) || (localList.isEmpty()))
      return;
    if (paramBoolean)
      this.reportedTaskKeys.clear();
    List<SpeedCardReportData.SpeedTaskData> localArrayList1 = new ArrayList();
    List<SpeedCardStats.BtTaskItem> localArrayList2 = new ArrayList();
    for (TaskInfo localTaskInfo : localList)
    {
      // Only tasks with status 2 and a file size above zero qualify.
      if ((localTaskInfo.getTaskStatus() != 2) || (localTaskInfo.mFileSize <= 0L))
        continue;
      String str = getTaskKey(localTaskInfo);
      if (this.reportedTaskKeys.contains(str))
        continue;
      if (DownloadTaskUtil.isBtTask(localTaskInfo))
      {
        String infoHash = localTaskInfo.mInfoHash;
        SpeedCardStats.BtTaskItem localBtTaskItem = new SpeedCardStats.BtTaskItem();
        localBtTaskItem.taskId = localTaskInfo.getTaskId();
        localBtTaskItem.infoHash = infoHash;
        localBtTaskItem.title = localTaskInfo.mTitle;
        localBtTaskItem.files = new ArrayList();
        // A BT sub-file is listed only if it has status 2, a positive size and a non-empty GCID.
        for (BTSubTaskInfo localBTSubTaskInfo : DownloadTaskManager.getInstance().getSubTaskInfos(localTaskInfo.getTaskId()))
        {
          if ((localBTSubTaskInfo.mFileSize <= 0L) || (localBTSubTaskInfo.mTaskStatus != 2) || (TextUtils.isEmpty(localBTSubTaskInfo.mGCID)) || (localBTSubTaskInfo.mFileSize <= 0L))
            continue;
          SpeedCardStats.BtFileItem localBtFileItem = new SpeedCardStats.BtFileItem();
          localBtFileItem.gcid = localBTSubTaskInfo.mGCID;
          localBtFileItem.cid = localBTSubTaskInfo.mCID;
          localBtFileItem.index = localBTSubTaskInfo.mBTSubIndex;
          localBtFileItem.title = localBTSubTaskInfo.mTitle;
          localBtFileItem.size = localBTSubTaskInfo.mFileSize;
          localBtTaskItem.files.add(localBtFileItem);
        }
        // A BT task with no qualifying files is not marked as reported, so a later refresh checks
        // it again.
        if (!localBtTaskItem.files.isEmpty())
        {
          localArrayList2.add(localBtTaskItem);
          this.reportedTaskKeys.add(str);
        }
        continue;
      }
      // A plain task without a GCID is skipped and not marked, so it is picked up again once it
      // has a GCID.
      if (TextUtils.isEmpty(localTaskInfo.mGCID))
        continue;
      SpeedCardReportData.SpeedTaskData localSpeedTaskData;
      if (localTaskInfo == null)
      {
        localSpeedTaskData = null;
      }
      else
      {
        localSpeedTaskData = new SpeedCardReportData.SpeedTaskData();
        localSpeedTaskData.gcid = localTaskInfo.mGCID;
        localSpeedTaskData.cid = localTaskInfo.mCID;
        localSpeedTaskData.title = localTaskInfo.mTitle;
        localSpeedTaskData.fileSize = localTaskInfo.mFileSize;
        localSpeedTaskData.taskId = localTaskInfo.getTaskId();
      }
      localArrayList1.add(localSpeedTaskData);
      this.reportedTaskKeys.add(str);
    }
    // Example: a forced refresh with no qualifying tasks still sends two empty lists, while an
    // unforced refresh sends nothing.
    if (paramBoolean)
    {
      SingletonHolder.getInstance().reportSpeedCards(localArrayList1, localArrayList2);
      return;
    }
    if ((!localArrayList1.isEmpty()) || (!localArrayList2.isEmpty()))
      SingletonHolder.getInstance().reportSpeedCards(localArrayList1, localArrayList2);
  }

  /**
   * Reads the flag that payCheckSpeedCard writes for the current session id. Any value other than
   * 1, including a missing entry (read as 0), means no purchase.
   */
  static boolean hasBoughtSpeedCard()
  {
    String str = "" + SpeedTaskManager.SessionHolder.getInstance().getSessionId();
    return SpeedCardPrefs.getPrefs().getInt(str, 0) == 1;
  }

  /**
   * Uses a strict comparison, so a current time equal to expireTime still counts as not expired.
   */
  private boolean isExpired()
  {
    return System.currentTimeMillis() > this.expireTime;
  }

  /**
   * Each check returns false early. A task passes only if login, card count, expiry, status,
   * trial, running and deleted checks all pass, and its key is in unlockedTaskKeys.
   */
  public final boolean canUseSpeedCard(TaskInfo paramTaskInfo)
  {
    if (!isVipAndLoggedIn())
      return false;
    if (!hasSpeedCard())
      return false;
    if (isExpired())
      return false;
    if (paramTaskInfo == null)
      return false;
    // Tasks in status 8, 16 or 17, or whose running info shows status 17, are excluded.
    if ((paramTaskInfo.getTaskStatus() == 8) || (paramTaskInfo.getTaskStatus() == 17) || (paramTaskInfo.getTaskStatus() == 16))
      return false;
    if ((paramTaskInfo.mRunningInfo != null) && (paramTaskInfo.mRunningInfo.status == 17))
      return false;
    long l = paramTaskInfo.getTaskId();
    // A task held by the free trial cannot also use a card. Ids of zero or less skip this
    // comparison.
    if ((l > 0L) && (TrialManager.InstanceHolder.getInstance().getActiveTaskId() == l))
      return false;
    if (SpeedTaskUtil.isTaskRunning(l))
      return false;
    String str = getTaskKey(paramTaskInfo);
    if (isDeleted(str))
      return false;
    // Asks the singleton, which is this same object when called through SingletonHolder.
    return SingletonHolder.getInstance().isOpenedTask(str);
  }

  /**
   * True when the task's key is marked deleted or when canUseSpeedCard returns true.
   */
  public final boolean isSpeedCardBlocked(TaskInfo paramTaskInfo)
  {
    return (isDeleted(getTaskKey(paramTaskInfo))) || (canUseSpeedCard(paramTaskInfo));
  }

  public final boolean isOpenedTask(@NonNull String paramString)
  {
    return this.unlockedTaskKeys.contains(paramString);
  }

  public final void markDeleted(@NonNull String paramString)
  {
    this.deletedTaskKeys.add(paramString);
  }

  public final void onSpeedCardDeleted(TaskInfo paramTaskInfo)
  {
    new StringBuilder("speed card delete = ").append(paramTaskInfo.getTaskId());
    deleteSpeedCard(paramTaskInfo);
  }

  public final boolean isDeleted(@NonNull String paramString)
  {
    return this.deletedTaskKeys.contains(paramString);
  }

  public final void removeOpenedTask(@NonNull String paramString)
  {
    this.unlockedTaskKeys.remove(paramString);
  }

  /**
   * Builds a delete request keyed like getTaskKey, with type 1 for BT and 0 otherwise, and adds
   * the file size. The key is removed from reportedTaskKeys in every case, so a later refresh may
   * report the task again.
   */
  public final void deleteSpeedCard(TaskInfo paramTaskInfo)
  {
    if (paramTaskInfo == null)
      return;
    SpeedCardDelete.DeleteRequest localDeleteRequest = new SpeedCardDelete.DeleteRequest();
    if (DownloadTaskUtil.isBtTask(paramTaskInfo))
    {
      localDeleteRequest.key = paramTaskInfo.mInfoHash;
      localDeleteRequest.type = 1;
    }
    else
    {
      localDeleteRequest.key = paramTaskInfo.mGCID;
      localDeleteRequest.type = 0;
    }
    localDeleteRequest.fileSize = paramTaskInfo.mFileSize;
    this.reportedTaskKeys.remove(localDeleteRequest.key);
    // Only keys marked deleted are sent, and only once while a request is pending
    if ((!isDeleted(localDeleteRequest.key)) || (this.pendingDeleteKeys.contains(localDeleteRequest.key)))
      return;
    // The key is marked pending before sending, so repeat calls made before DeleteCallback runs
    // send nothing more.
    this.pendingDeleteKeys.add(localDeleteRequest.key);
    new SpeedCardDelete("speed_card_manager").delete(localDeleteRequest, new DeleteCallback(this, localDeleteRequest));
  }

  /**
   * The instance is built the first time getInstance is used, and that also registers all of its
   * listeners.
   */
  public static final class SingletonHolder
  {
    private static final SpeedCardManager INSTANCE = new SpeedCardManager();

    public static SpeedCardManager getInstance()
    {
      return INSTANCE;
    }
  }
}
