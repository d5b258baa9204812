/*
 * Passes every login result to the fragment's onLoginChanged. The success flag, code and extra
 * flag are ignored, so a failed login triggers the same update.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginResultListener
  implements BooleanResultListener
{
  final DLCenterActivityFragment fragment;

  LoginResultListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResult(boolean success, int code, boolean extra)
  {
    DLCenterActivityFragment.onLoginChanged(fragment);
  }
}
