/*
 * Turns verification error codes into user-facing text. Codes 201, 402 and -3000 get fixed
 * messages here, and every other code, including the -20000 the callbacks pass, falls back to
 * ErrorMessages.getErrorMessage.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

import com.cyvolio.downloadprovider.member.error.ErrorMessages;

public final class ErrorCodes
  extends ErrorMessages
{
  public static String getVerifyErrorMessage(int paramInt)
  {
    if (paramInt != 201)
    {
      if (paramInt != 402)
      {
        if (paramInt != -3000) {
          return ErrorMessages.getErrorMessage(paramInt);
        }
        return "参数错误";
      }
      return "图形验证码验证不通过";
    }
    return "请获取图形验证码";
  }
}
