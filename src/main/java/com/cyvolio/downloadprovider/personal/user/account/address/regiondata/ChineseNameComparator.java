/*
 * Orders two strings by the default locale's collation keys, so names sort as that locale expects
 * rather than by raw character codes; arguments that are not strings fail the casts.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.regiondata;

import java.text.Collator;
import java.util.Comparator;

public final class ChineseNameComparator
  implements Comparator
{
  private Collator collator = Collator.getInstance();
  
  public final int compare(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (String)paramObject1;
    paramObject2 = (String)paramObject2;
    return this.collator.getCollationKey((String)paramObject1).compareTo(this.collator.getCollationKey((String)paramObject2));
  }
}
