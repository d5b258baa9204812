package com.cyvolio.downloadprovider.pushmessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: an album push becomes notification 1030 whose tap opens the album through the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void albumPushShowsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        boolean shown = PushManager.getInstance().handleMessage(context,
                "{\"messageId\":\"m1\",\"res_type\":30,\"title\":\"新图集\",\"desc\":\"快来看\",\"custom\":{\"album_id\":\"A9\"}}");
        assertTrue(shown);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1030);
        assertEquals("新图集", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("A9", tap.getStringExtra("album_id"));
        assertEquals(1122, tap.getIntExtra("dispatch_from_key", 0));
    }

    @Test
    public void unknownTypeIsDropped() {
        assertFalse(PushManager.getInstance().handleMessage(RuntimeEnvironment.getApplication(),
                "{\"messageId\":\"m2\",\"res_type\":999,\"title\":\"x\"}"));
        assertFalse(PushManager.getInstance().handleMessage(RuntimeEnvironment.getApplication(), "not json"));
    }
}
