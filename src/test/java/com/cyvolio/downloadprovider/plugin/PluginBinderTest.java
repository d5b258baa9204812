package com.cyvolio.downloadprovider.plugin;

import android.content.Intent;
import android.os.IBinder;

import com.cyvolio.downloadprovider.qrcode.LoginConfirmActivity;
import com.cyvolio.host.bridge.IThunderCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: a plugin reaches a host service through the binder the plugin manager hands out. */
@RunWith(RobolectricTestRunner.class)
public class PluginBinderTest {
    @Test
    public void collectionBinderOpensLoginConfirm() throws Exception {
        PluginManager.init();
        IBinder binder = PluginManager.getHostBinder(PluginManager.BINDER_COLLECTION);
        IThunderCollection.Stub.asInterface(binder).openLoginConfirm("https://login.qrcode.example/confirm?code=qr-login-1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginConfirmActivity.class.getName(), started.getComponent().getClassName());
    }
}
