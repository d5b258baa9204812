/*
 * Handles the response to verifySmsCode. On a successful response it first clears the verifier's
 * verifyToken, so another attempt needs a new review code. A non-empty token then becomes the sign
 * of a new pendingToken for sendSmsCode, and an empty one is reported as -20000.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class TokenCallback
  implements JsonResponseListener
{
  final SmsVerifier verifier;
  final VerifyListener callback;
  
  TokenCallback(SmsVerifier paramSmsVerifier, VerifyListener paramVerifyListener)
  {
    verifier = paramSmsVerifier;
    callback = paramVerifyListener;
  }
  
  @Override
  public final void onError(int paramInt, String paramString)
  {
    if (callback != null) {
      callback.onError(paramInt, paramString);
    }
  }
  
  @Override
  public final void onSuccess(JSONObject paramJSONObject)
  {
    verifier.verifyToken = null;
    String token = paramJSONObject.optString("token");
    if (TextUtils.isEmpty(token))
    {
      onError(-20000, ErrorCodes.getVerifyErrorMessage(-20000));
      return;
    }
    verifier.pendingToken = new VerifyToken();
    verifier.pendingToken.sign = token;
    if (callback != null) {
      callback.onSuccess();
    }
  }
}
