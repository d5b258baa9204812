package com.cyvolio.downloadprovider.personal.user.account.address.regiondb;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RegionDbCopier
  implements Runnable
{
  final Context context;
  
  public RegionDbCopier(Context paramContext)
  {
    this.context = paramContext;
  }
  
  public final void run()
  {
    File localDatabasePath = this.context.getApplicationContext().getDatabasePath("newregion.db");
    // Copies only when the file is absent, so an existing database is never overwritten.
    if (!localDatabasePath.exists())
    {
      File localParent = new File(localDatabasePath.getParent());
      // Creates the database folder first, since FileOutputStream fails if the parent directory is
      // missing.
      if (!localParent.exists()) {
        localParent.mkdirs();
      }
      InputStream localInputStream = null;
      FileOutputStream localFileOutputStream = null;
      try
      {
        // Copy the bundled region database from assets into the database folder
        localInputStream = this.context.getAssets().open("newregion.db");
        localFileOutputStream = new FileOutputStream(localDatabasePath.getPath());
        // Copies in 1024-byte chunks; read returns -1 at end of stream, and only the k bytes
        // actually read are written.
        byte[] arrayOfByte = new byte[1024];
        while (true)
        {
          int k = localInputStream.read(arrayOfByte);
          if (k == -1) {
            break;
          }
          localFileOutputStream.write(arrayOfByte, 0, k);
        }
        localFileOutputStream.flush();
      }
      catch (Exception localException)
      {
        // Failures are only logged, so the caller gets no signal; the partial file is removed so a
        // later run copies it again.
        localException.printStackTrace();
        localDatabasePath.delete();
      }
      finally
      {
        // Each stream is closed in its own try so a failure closing one still lets the other
        // close.
        if (localInputStream != null) {
          try
          {
            localInputStream.close();
          }
          catch (IOException localIOException1)
          {
            localIOException1.printStackTrace();
          }
        }
        if (localFileOutputStream != null) {
          try
          {
            localFileOutputStream.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
        }
      }
    }
  }
}
