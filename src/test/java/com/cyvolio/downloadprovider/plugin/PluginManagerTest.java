package com.cyvolio.downloadprovider.plugin;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the QR plugin is downloaded, then its scanner opens. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int load(String pkg) throws InterruptedException {
        final AtomicInteger result = new AtomicInteger(-1);
        PluginManager.getInstance().loadPlugin(pkg, new PluginManager.PluginLoadListener() {
            @Override
            public void onLoadProgress(int progress) {
            }

            @Override
            public void onLoadSuccess() {
                result.set(0);
            }

            @Override
            public void onLoadFailed(int errorCode) {
                result.set(errorCode);
            }
        }, false);
        AppHost.waitUntil(() -> result.get() != -1, 30000);
        return result.get();
    }

    @Test
    public void qrPluginDownloadsThenScannerOpens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(PluginManager.startQrCodeScan(activity, "test"));
        assertEquals(0, load(PluginManager.PLUGIN_QRCODE));
        assertTrue(PluginManager.isPluginInstalled(PluginManager.PLUGIN_QRCODE));
        assertTrue(PluginManager.startQrCodeScan(activity, "test"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PluginManager.QRCODE_SCAN_ACTIVITY, started.getComponent().getClassName());
    }

    @Test
    public void unknownPluginFails() throws Exception {
        assertEquals(PluginManager.ERROR_DOWNLOAD, load("com.cyvolio.plugin.nothing"));
    }
}
