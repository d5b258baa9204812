package com.cyvolio.downloadprovider.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.cyvolio.downloadprovider.lite.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Storage refused for good at the first start: the settings hint shows and the app still goes on
 * to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

    @Test
    public void refusedStorageStillReachesMainTab() throws Exception {
        AppHost host = new AppHost(null);
        host.allowPermissions = false;
        Activity last = host.launch(null, 8);
        Activity asker = host.getActivities().get(1);
        assertEquals("com.cyvolio.downloadprovider.launch.permission.PermissionTranslucentActivity", asker.getClass().getName());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertFalse("the settings hint, not the consent", hint.getClass().getName().endsWith("ProtocolDialog"));
        assertEquals("com.cyvolio.downloadprovider.frame.MainTabActivity", last.getClass().getName());
        assertEquals(PackageManager.PERMISSION_DENIED, AppHost.app().checkSelfPermission(AppHost.STORAGE));
        assertTrue(host.guideShown);
    }
}
