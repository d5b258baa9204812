package com.cyvolio.downloadprovider.homepage.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: an album opened from the message center (id only) is fetched and shows its author. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest {

    @Test
    public void albumOpenedByIdLoadsItsAuthor() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            AlbumInfo album = new AlbumInfo();
            album.id = "album-301";
            AlbumDetailActivity.start(main, "message_center", album, null, false);
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity detail = host.start(started);
            TextView author = (TextView) detail.findViewById(R.id.tv_channel_title);
            HomeTestSupport.idleUntil(() -> "光影记录".contentEquals(author.getText()));
            assertEquals("光影记录", author.getText().toString());
            assertTrue(server.log.contains("GET /api-service.example/album/api/detail"));
        } finally {
            server.stop();
        }
    }
}
