/*
 * PropertiesSaver is a Runnable that writes an empty Properties set over the login-info file in
 * LoginHelper.loginInfoDir, so any stored entries are lost. The file and path match the ones
 * PropertiesLoader reads.
 */
package com.cyvolio.downloadprovider.member.login;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

final class PropertiesSaver
    implements Runnable
{

    PropertiesSaver(LoginHelper loginhelper)
    {
        helper = loginhelper;
    }

    @Override
    public final void run()
    {
        // The stream stays null if opening the file throws, so the finally block closes it only
        // when it was actually opened.
        FileOutputStream fileoutputstream = null;
        try {
            // overwrites the file with an empty property set
            fileoutputstream = new FileOutputStream(new File(LoginHelper.loginInfoDir, "thunder_lli.xml"));
            (new Properties()).store(fileoutputstream, null);
            // Flushing before close pushes the written header out while the stream is still known
            // to be good.
            fileoutputstream.flush();
        } catch (Exception exception) {
            String s = LoginHelper.TAG;
            (new StringBuilder("ex: ")).append(exception);
        } finally {
            if (fileoutputstream != null)
                try {
                    fileoutputstream.close();
                } catch (Exception closeException) {
                    String s2 = LoginHelper.TAG;
                    (new StringBuilder("ex: ")).append(closeException);
                }
        }
    }

    final LoginHelper helper;
}
