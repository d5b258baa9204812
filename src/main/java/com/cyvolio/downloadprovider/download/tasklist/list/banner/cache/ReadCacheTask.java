/*
 * Runnable that reads the cache file from the search cache directory and stores its text in the
 * owner's preferences, keyed by the cache file name.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import android.text.TextUtils;

import java.io.File;

final class ReadCacheTask
    implements Runnable
{
    final SearchManager owner;

    ReadCacheTask(SearchManager owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try
        {
            String dir = SearchManager.getCacheDir();
            String text = com.cyvolio.downloadprovider.util.FileCopyUtil.read((new File(dir, SearchManager.getCacheFileName())).getPath(), "UTF-8").toString();
            // Empty text is skipped, so a value already stored is not replaced by an empty string.
            if(!TextUtils.isEmpty(text))
                owner.prefs.putString(SearchManager.getCacheFileName(), text).commit();
            // A read failure is ignored and leaves the preferences unchanged.
            return;
        }
        catch(Exception _ex) { }
    }
}
