package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: a hot movie opens the movie detail page, which loads its header from the server. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    @Test
    public void movieHeaderLoadsFromTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismMovieDetailActivityNew.start(main, "hot_movie", "501");
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(CinecismMovieDetailActivityNew.class.getName(), started.getComponent().getClassName());

            Activity detail = host.start(started);
            TextView title = (TextView) detail.findViewById(R.id.movie_title);
            HomeTestSupport.idleUntil(() -> "远航".contentEquals(title.getText()));
            assertEquals("远航", title.getText().toString());
            assertTrue(server.log.contains("GET /api.example/cinecismfusion.api/v3/movie/501"));
        } finally {
            server.stop();
        }
    }
}
