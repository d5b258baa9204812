package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the movie's "all short comments" page lists the movie's comments from the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    @Test
    public void shortCommentsListTheMoviesComments() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismCommentActivity.start(main, 1, "501", null);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(CinecismCommentActivity.class.getName(), started.getComponent().getClassName());

            CinecismCommentActivity list = (CinecismCommentActivity) host.start(started);
            HomeTestSupport.idleUntil(() -> list.adapter.getItemCount() > 0);
            assertEquals(1, list.adapter.getItemCount());
            CinecismListItem row = list.adapter.getItem(0);
            assertEquals(1, row.type);
            assertEquals(5001L, ((CinecismCommentData) row.data).commentInfo.id);
            assertEquals(View.VISIBLE, list.findViewById(R.id.tv_menu_edit).getVisibility());
            boolean asked = false;
            for (String line : server.log) {
                asked |= line.equals("GET /api.example/xlppc.shortcomment.api/comments/list");
            }
            assertTrue(asked);
        } finally {
            server.stop();
        }
    }
}
