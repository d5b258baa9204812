package com.cyvolio.downloadprovider.pushmessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActivity;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;
import com.cyvolio.stubserver.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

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

    /**
     * From the start: the main process's update has no device token yet and is refused; the push
     * process registers with the push SDK, whose token reaches the server, and an album message
     * that the SDK delivers shows its notification, whose tap opens the album.
     */
    @Test
    public void pushDeliveredBySdkShowsNotificationAndOpensAlbum() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            host.launch(null, 8);
            PersonalTestSupport.idleUntil(() -> server.log.contains("POST /api-push.example/push/update"));
            Thread.sleep(300);
            assertEquals("a refused update is not done", -1L, PushPrefs.getInstance().preferences.getLong("update_last_time", -1L));

            // the push process (:channel) sets push up as its start does (InitializerApplication)
            PushBootstrap.init(AppHost.app());
            PushAgent sdk = PushAgent.getInstance(AppHost.app());
            PersonalTestSupport.idleUntil(() -> {
                synchronized (server) {
                    return server.table("push_devices").stream().anyMatch(d -> d.get("token").equals(sdk.getRegistrationId()));
                }
            });
            assertTrue("the SDK token reached the push server", server.table("push_devices").stream().anyMatch(d -> d.get("token").equals(sdk.getRegistrationId())));

            String album = "{\"messageId\":\"m3\",\"res_type\":30,\"title\":\"秋天的胶片\",\"desc\":\"新图集\",\"custom\":{\"album_id\":\"album-301\"}}";
            sdk.deliver(new UMessage(new JSONObject().put("display_type", "custom").put("body", new JSONObject().put("custom", album))));
            AppHost.idle();
            NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(manager).getNotification(1030);
            assertEquals("秋天的胶片", shadowOf(notification).getContentTitle().toString());
            host.follow(host.start(shadowOf(notification.contentIntent).getSavedIntent()), 4);
            assertEquals(AlbumDetailActivity.class, host.current().getClass());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unknownTypeIsDropped() {
        assertFalse(PushManager.getInstance().handleMessage(RuntimeEnvironment.getApplication(),
                "{\"messageId\":\"m2\",\"res_type\":999,\"title\":\"x\"}"));
        assertFalse(PushManager.getInstance().handleMessage(RuntimeEnvironment.getApplication(), "not json"));
    }
}
