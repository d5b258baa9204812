/*
 * Values handed to the bind or resend request when a review code is requested.
 */
package com.cyvolio.downloadprovider.download.privatespace.sms;

public final class ReviewParams
{
  public String code;
  public String extra;
  public String ticket;
}
