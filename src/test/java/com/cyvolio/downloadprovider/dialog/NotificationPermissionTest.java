package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * With notifications off, the main screen asks to turn them on, once.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {

    @Test
    public void promptShowsWhenNotificationsAreOff() throws Exception {
        // The app's notification channel (made at start) switched off by the user.
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.deleteNotificationChannel("xl_main_app_default");
        nm.createNotificationChannel(new NotificationChannel("xl_main_app_default", "main", NotificationManager.IMPORTANCE_NONE));
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        AppHost.advance(1000);
        // The download tab's loading dialog may come and go meanwhile: the prompt is looked up by its kind.
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompt = d.isShowing() && d instanceof NotificationPermissionDialog ? d : prompt;
        }
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.dlg_confirm_btn));
        assertTrue(AppHost.app().getSharedPreferences("push", 0).getLong("last_show_perm_dlg_time", -1L) > 0);
        prompt.findViewById(R.id.btn_close).performClick();
        AppHost.idle();
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());
    }
}
