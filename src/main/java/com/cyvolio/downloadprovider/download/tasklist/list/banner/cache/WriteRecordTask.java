/*
 * Runnable that writes a given string to the cache file in the search cache directory, the same
 * file ReadCacheTask later copies into preferences.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import java.io.File;

final class WriteRecordTask
    implements Runnable
{
    final SearchManager owner;
    final String content;

    WriteRecordTask(SearchManager owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    public final void run()
    {
        try
        {
            String dir = SearchManager.getCacheDir();
            // Exceptions from building the path or writing are caught and only build a message, so
            // a failed write does not reach the executing thread.
            com.cyvolio.downloadprovider.util.FileCopyUtil.write((new File(dir, SearchManager.getCacheFileName())).getPath(), content);
            return;
        }
        catch(Exception exception)
        {
            (new StringBuilder("[saveRecord] local failed=")).append(exception.toString());
        }
    }
}
