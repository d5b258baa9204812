/*
 * Runs SMS verification in three steps that must come in order and share state through two fields.
 * requestReviewCode clears verifyToken, and its ReviewResultCallback fills it from the response.
 * verifySmsCode needs verifyToken, and its TokenCallback clears it and fills pendingToken.
 * sendSmsCode then consumes pendingToken for its final request. Every request carries verifyTag,
 * so cancelRequests stops them together.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.ReviewVerifyRequest;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsBindRequest;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsRequest;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsResendRequest;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsSendRequest;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsVerifyRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

public final class SmsVerifier
{
  private static final Object verifyTag = "verify:tag";
  VerifyToken verifyToken;
  VerifyToken pendingToken;
  
  public static boolean isLoggedIn()
  {
    // XOR with true negates the check, so the user counts as logged in when the user id is
    // non-empty.
    return TextUtils.isEmpty(LoginHelper.getInstance().userInfo.getUserId()) ^ true;
  }
  
  public static void cancelRequests()
  {
    NetRequestManager.getInstance().cancelAll(verifyTag);
  }
  
  public final void sendSmsCode(@NonNull String paramString, VerifyListener paramVerifyListener)
  {
    // A logged-in user needs no final request, so success is reported at once.
    if (isLoggedIn())
    {
      if (paramVerifyListener != null) {
        paramVerifyListener.onSuccess();
      }
      return;
    }
    if (TextUtils.isEmpty(paramString))
    {
      if (paramVerifyListener != null) {
        paramVerifyListener.onError(-3000, "请输入手机号");
      }
      return;
    }
    // Without a pendingToken from a successful verifySmsCode, the send is refused. The token is
    // cleared before sending, so each token is used only once.
    if (pendingToken == null)
    {
      if (paramVerifyListener != null) {
        paramVerifyListener.onError(-3000, "请重新发送短信验证码");
      }
      return;
    }
    String str = pendingToken.sign;
    pendingToken = null;
    new SmsSendRequest(verifyTag, paramString, str).send(new SendCodeCallback(this, paramVerifyListener));
  }
  
  public final void requestReviewCode(@NonNull String paramString, ReviewParams paramReviewParams, VerifyListener paramVerifyListener)
  {
    verifyToken = null;
    SmsRequest request;
    // Logged-in users get a bind request without the phone string, and others get a resend request
    // that includes it.
    if (isLoggedIn())
    {
      request = new SmsBindRequest(verifyTag, paramReviewParams);
    }
    else
    {
      request = new SmsResendRequest(verifyTag, paramString, paramReviewParams);
    }
    request.execute(new ReviewResultCallback(this, request, paramVerifyListener));
  }
  
  public final void verifySmsCode(String paramString1, @NonNull String paramString2, VerifyListener paramVerifyListener)
  {
    if (verifyToken == null)
    {
      if (paramVerifyListener != null) {
        paramVerifyListener.onError(-3000, "请先发送短信验证码");
      }
      return;
    }
    TokenCallback localTokenCallback = new TokenCallback(this, paramVerifyListener);
    String str1 = verifyToken.sign;
    String str2 = verifyToken.token;
    // The first string is used only on the logged-out path. Logged-in users verify with the token,
    // sign and code alone.
    if (isLoggedIn())
    {
      new ReviewVerifyRequest(verifyTag, str2, str1, paramString2).execute(localTokenCallback);
      return;
    }
    new SmsVerifyRequest(verifyTag, paramString1, str2, str1, paramString2).execute(localTokenCallback);
  }
}
