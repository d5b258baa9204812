package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyvolio.downloadprovider.lite.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the main tab shows, the partner app (when installed) has its push service woken on a timer.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerAssistTest {

    @Test
    public void installedPartnerIsWokenAfterStart() throws Exception {
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.tencent.news";
        partner.applicationInfo = new ApplicationInfo();
        partner.applicationInfo.packageName = "com.tencent.news";
        shadowOf(AppHost.app().getPackageManager()).installPackage(partner);

        new AppHost(null).launch(null, 8);
        Intent wake = null;
        // The init tasks run on a worker thread; the timer then runs on the main looper (5 s, then
        // at once since it never ran before). The start also starts the app's own services.
        for (long end = System.currentTimeMillis() + 30000; wake == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            AppHost.advance(1000);
            for (Intent s; wake == null && (s = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
                wake = "com.tencent.news".equals(s.getPackage()) ? s : null;
            }
        }
        assertNotNull(wake);
        assertEquals("com.tencent.news.push.ASSIST", wake.getAction());
        assertEquals("com.tencent.news", wake.getPackage());
        assertEquals(AppHost.PACKAGE, wake.getStringExtra("source"));
    }
}
