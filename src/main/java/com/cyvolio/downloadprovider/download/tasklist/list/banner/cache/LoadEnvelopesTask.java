/*
 * Runnable that loads the cached envelope list for one key. When the feature is off it does
 * nothing. For an invalid key it replaces the stored list with an empty JSON object and reports an
 * empty result. Otherwise it parses the "list" array from the envelope list file and hands the
 * items to the owner, and any read or parse failure reports the same empty result.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import java.util.List;

import org.json.JSONObject;

final class LoadEnvelopesTask
    implements Runnable
{
    final SearchManager owner;
    final String key;

    LoadEnvelopesTask(SearchManager owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }

    public final void run()
    {
        if(!SearchManager.isFeatureEnabled())
        return ;
        if(SearchManager.isInvalidKey(key))
        {
            // Clears the stored list before reporting, so a later load for a valid key finds an
            // empty object.
            owner.saveJson(new JSONObject());
            (new com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeListHelper()).onResult(null, 0);
            return;
        }
        try
        {
            // The file must hold a JSON object; if it has no "list" array, optJSONArray passes
            // null to parseList.
            String text = com.cyvolio.downloadprovider.util.FileCopyUtil.read(SearchManager.getEnvelopeListPath(), "UTF-8").toString();
            List<com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo> list = com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeListHelper.parseList((new JSONObject(text)).optJSONArray("list"));
            owner.onEnvelopesLoaded(list, null);
            return;
        }
        catch(Exception e)
        {
            (new com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeListHelper()).onResult(null, 0);
            // Failures report null with 0 through a new helper and never call onEnvelopesLoaded.
            return;
        }
    }
}
