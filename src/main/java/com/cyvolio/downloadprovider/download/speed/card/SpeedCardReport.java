/*
 * Sends statistics events for the speed card button in the download list. Show and click events
 * are both built by buildEvent, which adds login state, VIP state, VIP type, new-user flag, source
 * and task details. A show event is sent once per task id and remembered in a static set.
 * removeReported lets a task's show event be sent again. A click event is sent every time.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.profile.UserProfile;

import java.util.HashSet;

public final class SpeedCardReport
{
  /**
   * Task ids whose show event has been sent. The set is static, so every caller shares it.
   */
  private static HashSet<Long> reportedTaskIds = new HashSet();

  /**
   * paramString1 is the event name and paramString2 becomes the "from" value. The login and VIP
   * flags are written as 1 or 0.
   */
  private static StatEvent buildEvent(String paramString1, TaskInfo paramTaskInfo, String paramString2)
  {
    StatEvent localStatEvent = StatEventFactory.create("android_dl_center_action", paramString1);
    PaymentReporter.PayCenterHelper.getInstance();
    LoginHelper.getInstance();
    localStatEvent.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
    PaymentReporter.PayCenterHelper.getInstance();
    localStatEvent.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
    localStatEvent.add("vip_type", PaymentReporter.PayCenterHelper.getInstance().getVipType());
    localStatEvent.add("is_new_user", UserProfile.isNewUser());
    localStatEvent.add("from", paramString2);
    DownloadReporter.appendTaskInfo(paramTaskInfo, localStatEvent);
    return localStatEvent;
  }

  /**
   * Lets the next reportShow for this id send again. Removing an id that is not in the set does
   * nothing.
   */
  public static void removeReported(long paramLong)
  {
    reportedTaskIds.remove(Long.valueOf(paramLong));
  }

  public static void reportShow(TaskInfo paramTaskInfo)
  {
    if (paramTaskInfo == null)
      return;
    long l = paramTaskInfo.getTaskId();
    // Each task's button is reported as shown only once
    if (reportedTaskIds.contains(Long.valueOf(l)))
      return;
    reportedTaskIds.add(Long.valueOf(l));
    StatEvent localStatEvent = buildEvent("dl_jsb_button_show", paramTaskInfo, "dl_list");
    StatReporter.report(localStatEvent);
  }

  /**
   * Has no null check and no once-per-task limit. The task goes to DownloadReporter.appendTaskInfo
   * as given.
   */
  public static void reportClick(TaskInfo paramTaskInfo)
  {
    StatEvent localStatEvent = buildEvent("dl_jsb_button_click", paramTaskInfo, "dl_list");
    StatReporter.report(localStatEvent);
  }
}
