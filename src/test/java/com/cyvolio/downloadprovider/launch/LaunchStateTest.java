package com.cyvolio.downloadprovider.launch;

import com.cyvolio.downloadprovider.lite.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/**
 * The launch type that the guide conditions read: 1 on the first start after install, 2 on the
 * second, 3 from then on; kept across restarts in the "launch" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchStateTest {

    @Test
    public void launchTypeCountsStarts() throws Exception {
        AppHost.newProcess();
        Class<?> state = Class.forName("com.cyvolio.downloadprovider.launch.LaunchState");
        Method record = state.getMethod("recordLaunch");
        Method type = state.getMethod("getLaunchType");
        Method newUser = state.getMethod("isNewUser");
        // The application's start has recorded the first run already.
        assertEquals(1, type.invoke(null));
        assertEquals(true, newUser.invoke(null));
        record.invoke(null);
        assertEquals(2, type.invoke(null));
        assertEquals(false, newUser.invoke(null));
        record.invoke(null);
        record.invoke(null);
        assertEquals(3, type.invoke(null));
        assertEquals(4, AppHost.app().getSharedPreferences("launch", 0).getInt("launch_count", 0));
    }
}
