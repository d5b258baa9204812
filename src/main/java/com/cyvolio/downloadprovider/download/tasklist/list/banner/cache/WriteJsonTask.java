/*
 * Runnable that writes the string form of a JSON object to the envelope list file, the same path
 * LoadEnvelopesTask reads and parses.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import org.json.JSONObject;

final class WriteJsonTask
    implements Runnable
{
    final SearchManager owner;
    final JSONObject json;

    WriteJsonTask(SearchManager owner, JSONObject json)
    {
        this.owner = owner;
        this.json = json;
    }

    public final void run()
    {
        com.cyvolio.downloadprovider.util.FileCopyUtil.write(SearchManager.getEnvelopeListPath(), json.toString());
    }
}
