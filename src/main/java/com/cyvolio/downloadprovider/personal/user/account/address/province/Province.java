/*
 * Plain holder that pairs a region's display name with its numeric code.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.province;

public final class Province
{
  public String provinceName;
  public int provinceCode;
  
  public Province() {}
}
