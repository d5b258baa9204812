/*
 * Runnable that pulls the region array out of a JSON object, parses it into a map, and stores that
 * map on the loader as its provinces. It then notifies the loader, so listeners see the data that
 * was just stored.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.regiondata;

import java.util.Map;

import org.json.JSONObject;

public final class ProvinceLoadTask
  implements Runnable
{
  final JSONObject json;
  final RegionDataLoader owner;
  
  public ProvinceLoadTask(RegionDataLoader paramRegionDataLoader, JSONObject paramJSONObject)
  {
    this.owner = paramRegionDataLoader;
    this.json = paramJSONObject;
  }
  
  public final void run()
  {
    Map localMap = RegionDataLoader.parseRegions(RegionDataLoader.getRegionArray(this.json));
    RegionDataLoader.updateProvinces(this.owner, localMap);
    RegionDataLoader.notifyRegionsLoaded(this.owner, localMap);
  }
}
