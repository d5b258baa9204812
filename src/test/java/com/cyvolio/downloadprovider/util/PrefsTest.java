package com.cyvolio.downloadprovider.util;

import android.app.Application;

import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void initPrefsNamesCallersUseReadWhatWasStored() {
        Application app = RuntimeEnvironment.getApplication();
        InitPrefs.setInt(app, "gdt_ad_expired_time", 30);
        InitPrefs.put(app, "key_had_show_search_float_guide", true);
        assertEquals(30, InitPrefs.getInt(app, "gdt_ad_expired_time", 0));
        assertTrue(InitPrefs.getBoolean(app, "key_had_show_search_float_guide"));
        assertEquals("", InitPrefs.getString(app, "never_set"));
        assertEquals(7L, InitPrefs.getLong(app, "never_set", 7L));
    }
}
