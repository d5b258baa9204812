package com.cyvolio.downloadprovider.download.privatespace.sms;

import com.zenriro.common.new_ptl.member.XLUserUtil;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsRequest;
import com.cyvolio.downloadprovider.member.login.realname.LoginReviewCallback;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

/**
 * Resumes an SMS request after the review panel.
 */
final class ReviewPanelCallback
  extends LoginReviewCallback
{
  final SmsVerifier verifier;
  final SmsRequest request;
  final JsonResponseListener callback;
  
  ReviewPanelCallback(SmsVerifier paramSmsVerifier, SmsRequest paramSmsRequest, JsonResponseListener paramJsonResponseListener)
  {
    verifier = paramSmsVerifier;
    request = paramSmsRequest;
    callback = paramJsonResponseListener;
  }
  
  @Override
  public final boolean onUserReviewPanel(int paramInt1, String paramString1, String paramString2, Object paramObject, int paramInt2)
  {
    // Code 0 means the review passed. The request is resent with the new credit key. Any other
    // result is reported as error 1024.
    if (paramInt1 == 0)
    {
      request.addParam("creditkey", XLUserUtil.getInstance().getCreditKey());
      request.execute(callback);
      return true;
    }
    callback.onError(1024, "请稍候再重新发送短信");
    return true;
  }
}
