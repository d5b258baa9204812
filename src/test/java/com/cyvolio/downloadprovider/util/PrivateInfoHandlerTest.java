package com.cyvolio.downloadprovider.util;

import android.content.ContentResolver;
import android.provider.Settings;

import com.cyvolio.downloadprovider.launch.PrivacyPolicyHelper;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J33: a guarded device value is handed out only after the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class PrivateInfoHandlerTest {
    @Test
    public void androidIdOnlyAfterConsent() {
        AppHost.newProcess(); // a new process starts with no cached device values
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "abc123");
        PrivacyPolicyHelper.setAgreed(false);
        assertNull(PrivateInfoHandler.getSecureString(resolver, Settings.Secure.ANDROID_ID));
        PrivacyPolicyHelper.setAgreed(true);
        assertEquals("abc123", PrivateInfoHandler.getSecureString(resolver, Settings.Secure.ANDROID_ID));
    }
}
