package com.cyvolio.downloadprovider.homepage.cinecism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: a review card opens the review page, which loads the review and its author from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReadReviewTest {

    @Test
    public void reviewPageShowsTheAuthorFromTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismInfo card = new CinecismInfo();
            card.id = "c-401";
            CinecismDetailActivity.start(main, "home_cinecism", card, null, false);
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity review = host.start(started);
            TextView author = (TextView) review.findViewById(R.id.cinecism_author_name);
            HomeTestSupport.idleUntil(() -> "影评人小周".contentEquals(author.getText()));
            assertEquals("影评人小周", author.getText().toString());
            assertEquals(View.VISIBLE, review.findViewById(R.id.cinecism_follow_button).getVisibility());
            assertTrue(server.log.contains("GET /api-service.example/cinecism/info"));
        } finally {
            server.stop();
        }
    }
}
