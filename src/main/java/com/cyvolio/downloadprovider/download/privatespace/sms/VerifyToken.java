/*
 * Token and sign pair that SmsVerifier keeps between verification steps.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

public final class VerifyToken
{
  public String token;
  public String sign;
}
