/*
 * Runnable that asks LoginHelper to refresh the user info. SendCodeCallback runs it through
 * ThreadPools after a successful send.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class RefreshLoginTask
  implements Runnable
{
  final SendCodeCallback owner;
  
  RefreshLoginTask(SendCodeCallback paramSendCodeCallback)
  {
    owner = paramSendCodeCallback;
  }
  
  @Override
  public final void run()
  {
    LoginHelper.getInstance().refreshUserInfo();
  }
}
