package com.cyvolio.downloadprovider.homepage.album.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Job 22: a tapped poster opens the album viewer at that picture; its like button likes the album once. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewTest {

    static int likesOf(List<Map<String, Object>> likes, String resId) {
        int n = 0;
        for (Map<String, Object> l : likes) {
            n += resId.equals(String.valueOf(l.get("res_id"))) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void viewerOpensAtThePosterAndLikesOnce() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            AlbumInfo album = new AlbumInfo();
            album.id = "301";
            album.likeCount = 12;
            for (int i = 1; i <= 2; i++) {
                AlbumPosterInfo poster = new AlbumPosterInfo();
                poster.url = poster.imageUrl = "https://static.example/album/301-" + i + ".jpg";
                album.posters.add(poster);
            }
            AlbumPreviewActivity.start(main, "album_detail", album, null, 1);
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity viewer = host.start(started);
            assertEquals("2/2", ((TextView) viewer.findViewById(R.id.album_image_count)).getText().toString());

            List<Map<String, Object>> likes = server.table("home_likes");
            int before = likesOf(likes, "301");
            View like = viewer.findViewById(R.id.album_like_button);
            like.performClick();
            HomeTestSupport.idleUntil(() -> likesOf(likes, "301") == before + 1 && like.isSelected());
            like.performClick();
            HomeTestSupport.idleUntil(() -> false);
            assertEquals(before + 1, likesOf(likes, "301"));
            assertTrue(like.isSelected());
        } finally {
            server.stop();
        }
    }
}
