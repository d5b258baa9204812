/*
 * Empty final class with no members and no constants.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.regiondb;

public final class RegionDbConstants
{
}
