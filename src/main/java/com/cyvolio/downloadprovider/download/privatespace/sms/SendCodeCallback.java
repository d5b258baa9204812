/*
 * Network listener for the final request sent by SmsVerifier.sendSmsCode. On success it schedules
 * a user info refresh on a background pool and tells the listener at once, without waiting for the
 * refresh. On failure it passes the code and message through.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

final class SendCodeCallback
  implements NetworkListener
{
  final SmsVerifier verifier;
  final VerifyListener callback;
  
  SendCodeCallback(SmsVerifier paramSmsVerifier, VerifyListener paramVerifyListener)
  {
    verifier = paramSmsVerifier;
    callback = paramVerifyListener;
  }
  
  @Override
  public final void onFailure(Object paramObject, int paramInt, String paramString)
  {
    if (callback != null) {
      callback.onError(paramInt, paramString);
    }
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    ThreadPools.execute(new RefreshLoginTask(this));
    if (callback != null) {
      callback.onSuccess();
    }
  }
}
