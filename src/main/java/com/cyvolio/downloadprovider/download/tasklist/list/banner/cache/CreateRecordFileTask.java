/*
 * Runnable that makes sure the record file exists in the search cache directory, creating it when
 * absent and leaving an existing file as it is.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import java.io.File;

public final class CreateRecordFileTask
    implements Runnable
{
    final SearchManager owner;

    public CreateRecordFileTask(SearchManager owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try
        {
            String dir = SearchManager.getCacheDir();
            File file = new File(dir, SearchManager.getRecordFileName());
            if(!file.exists())
            {
                // FileCopyUtil.touch runs first; if the file then exists, createNewFile returns
                // false rather than failing.
                com.cyvolio.downloadprovider.util.FileCopyUtil.touch(file.getPath());
                file.createNewFile();
            }
            // Any Exception from the path lookup or file creation is caught and only builds a
            // message, so none leaves run.
            return;
        }
        catch(Exception exception)
        {
            (new StringBuilder("[saveRecord] local failed=")).append(exception.toString());
        }
    }
}
