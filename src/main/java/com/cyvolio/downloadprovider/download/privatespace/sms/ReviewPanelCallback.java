/*
 * Receives the result of the user review panel opened by ReviewResultCallback. Result code 0 adds
 * the credit key to the same request and executes it again, sending the response to the given
 * listener. Any other code reports error 1024 with a fixed retry message.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import com.zenriro.common.new_ptl.member.XLUserUtil;
import com.cyvolio.downloadprovider.download.privatespace.sms.request.SmsRequest;
import com.zenriro.common.register.task.review.ReviewCallback;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

final class ReviewPanelCallback
  implements ReviewCallback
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
  public final void onReview(int paramInt1, String paramString1, String paramString2)
  {
    if (paramInt1 == 0)
    {
      request.addParam("creditkey", XLUserUtil.getInstance().getCreditKey());
      request.execute(callback);
      return;
    }
    callback.onError(1024, "请稍候再重新发送短信");
  }
}
