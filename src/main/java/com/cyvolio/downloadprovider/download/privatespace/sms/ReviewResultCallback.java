/*
 * Handles the response to the request made by SmsVerifier.requestReviewCode. If the response has
 * both reviewurl and creditkey, it opens the review panel, whose success re-executes the same
 * request with this object as listener, so this handling can repeat. Otherwise a non-empty token
 * and its sign are stored as the verifier's verifyToken, which verifySmsCode needs next.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import android.text.TextUtils;

import com.zenriro.common.new_ptl.member.XLUserUtil;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsRequest;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class ReviewResultCallback
  implements JsonResponseListener
{
  final SmsVerifier verifier;
  final SmsRequest request;
  final VerifyListener callback;
  
  ReviewResultCallback(SmsVerifier paramSmsVerifier, SmsRequest paramSmsRequest, VerifyListener paramVerifyListener)
  {
    verifier = paramSmsVerifier;
    request = paramSmsRequest;
    callback = paramVerifyListener;
  }
  
  @Override
  public final void onError(int paramInt, String paramString)
  {
    // When the listener is null, the error is dropped.
    if (callback != null) {
      callback.onError(paramInt, paramString);
    }
  }
  
  @Override
  public final void onSuccess(JSONObject paramJSONObject)
  {
    String str1 = paramJSONObject.optString("reviewurl");
    String str2 = paramJSONObject.optString("creditkey");
    // An extra review is required: show the review panel, which resends the request on success
    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)))
    {
      XLUserUtil.getInstance().userReviewPanel(str1, str2, new ReviewPanelCallback(verifier, request, this), "private-space-send-sms-review");
      return;
    }
    str1 = paramJSONObject.optString("token");
    String str3 = paramJSONObject.optString("sign");
    // A missing token is reported as -20000 through onError, so the listener sees it the same way
    // as a request failure.
    if (TextUtils.isEmpty(str1))
    {
      onError(-20000, ErrorCodes.getVerifyErrorMessage(-20000));
      return;
    }
    // A new VerifyToken replaces any earlier one before the listener is told.
    verifier.verifyToken = new VerifyToken();
    verifier.verifyToken.token = str1;
    verifier.verifyToken.sign = str3;
    if (callback != null) {
      callback.onSuccess();
    }
  }
}
