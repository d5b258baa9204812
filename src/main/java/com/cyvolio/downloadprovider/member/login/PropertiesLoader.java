/*
 * PropertiesLoader is a Runnable that reads the stored login-info properties file from
 * LoginHelper.loginInfoDir. It runs each key and value through helper.decode and puts the results
 * into a new helper.loginInfo. Its finally block calls LoginHelper.onLoginInfoLoaded(helper) on
 * every path: after a normal load, after an early return and after an exception.
 */
package com.cyvolio.downloadprovider.member.login;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

final class PropertiesLoader implements Runnable
{
    PropertiesLoader(LoginHelper loginhelper)
    {
        helper = loginhelper;
    }

    @Override
    public final void run()
    {
        FileInputStream fileinputstream = null;
        try {
            String s = LoginHelper.loginInfoDir;
            // Returning here still runs the finally block, so onLoginInfoLoaded fires and
            // helper.loginInfo keeps its previous value.
            if (!(new File(s)).exists())
                return;
            fileinputstream = new FileInputStream(new File(s, "thunder_lli.xml"));
            Properties properties = new Properties();
            properties.load(fileinputstream);
            Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
            // The new object is created only after load succeeded, so a read failure leaves the
            // old one in place. A decode failure partway through the loop leaves it partly filled.
            helper.loginInfo = new Properties();
            String tag = LoginHelper.TAG;
            // keys and values are stored encoded and are decoded on load
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = iterator.next();
                // Properties.load stores String keys and values, so these casts hold for a loaded
                // file.
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                String decodedKey = helper.decode(key);
                String decodedValue = helper.decode(value);
                helper.loginInfo.setProperty(decodedKey, decodedValue);
            }
        } catch (Exception exception) {
            String tag = LoginHelper.TAG;
            (new StringBuilder("ex: ")).append(exception);
        } finally {
            if (fileinputstream != null)
                try {
                    fileinputstream.close();
                } catch (Exception closeException) {
                    String tag = LoginHelper.TAG;
                    (new StringBuilder("ex: ")).append(closeException);
                }
            // This is inside finally, so the helper is notified whether or not the load worked.
            LoginHelper.onLoginInfoLoaded(helper);
        }
    }

    final LoginHelper helper;
}
