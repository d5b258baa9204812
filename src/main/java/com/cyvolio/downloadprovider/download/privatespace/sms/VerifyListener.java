/*
 * Receives each step's outcome: success, or an error code with a message.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

public abstract interface VerifyListener
{
  public abstract void onSuccess();
  
  public abstract void onError(int paramInt, String paramString);
}
