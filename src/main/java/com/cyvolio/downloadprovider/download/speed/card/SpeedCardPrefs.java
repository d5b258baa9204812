/*
 * Opens the private shared preferences file that stores speed card purchase flags and per-user
 * purchase counters. hasPaidToday is true once the current user's counter is above zero.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

public final class SpeedCardPrefs
{
  public static SharedPreferences getPrefs()
  {
    return BrothersApplication.getInstance().getSharedPreferences("xl_vip_speed_card_sp", 0);
  }

  public static boolean hasPaidToday()
  {
    return getPrefs().getInt(getPayCountKey(), 0) > 0;
  }

  static String getPayCountKey()
  {
    return "pay_count_" + LoginHelper.getUserId();
  }
}
