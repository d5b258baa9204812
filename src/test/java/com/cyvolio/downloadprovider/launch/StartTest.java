package com.cyvolio.downloadprovider.launch;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app starts from its launcher: after the privacy consent it reaches the main screen with its
 * two bottom tabs, the download tab selected.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainTabs() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        assertNotNull(main);
        assertEquals("com.cyvolio.downloadprovider.frame.MainTabActivity", main.getClass().getName());
        assertTrue(host.getActivities().get(0).isFinishing());
        assertTrue("first run shows the guide", host.guideShown);
        assertTrue(AppHost.app().getSharedPreferences("launch", 0).getBoolean("agree_privacy", false));
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_layout);
        assertEquals(2, tabs.getChildCount());
        TextView download = (TextView) tabs.getChildAt(0).findViewById(R.id.tv_title);
        TextView user = (TextView) tabs.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals(main.getString(R.string.main_tab_download), download.getText().toString());
        assertEquals(main.getString(R.string.main_tab_user_not_login), user.getText().toString());
        assertTrue(download.isSelected());
    }
}
