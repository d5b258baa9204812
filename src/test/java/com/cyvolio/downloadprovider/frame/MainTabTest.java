package com.cyvolio.downloadprovider.frame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's tabs and the download tab tips.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    @Test
    public void tipsShowOnceAndTabsSwitch() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        AppHost.idle();
        TextView bubble = (TextView) main.findViewById(R.id.main_tab_bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(main.getString(R.string.main_tab_download_tips), bubble.getText().toString());
        bubble.performClick();
        assertEquals(View.GONE, bubble.getVisibility());
        assertEquals(1, main.getSharedPreferences("init", 0).getInt("KEY_HAD_SHOW_HOME_TAB_DOWNLOAD_TIPS", 0));

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(1).performClick();
        AppHost.idle();
        assertTrue(tabs.getChildAt(1).findViewById(R.id.tv_title).isSelected());
        assertFalse(tabs.getChildAt(0).findViewById(R.id.tv_title).isSelected());
        // Back from another tab goes to the download tab, not out of the app.
        main.onBackPressed();
        AppHost.idle();
        assertTrue(tabs.getChildAt(0).findViewById(R.id.tv_title).isSelected());
        assertFalse(main.isFinishing());
    }
}
