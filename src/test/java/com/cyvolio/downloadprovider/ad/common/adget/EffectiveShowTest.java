package com.cyvolio.downloadprovider.ad.common.adget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.ad.home.manager.HomeAdManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The short-movie detail ad loaded at app start is an API ad: once its view has been on screen for
 * a second, its show monitor URL is requested, and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectiveShowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
        AppHost.idle();
    }

    @Test
    public void apiAdShownForOneSecondRequestsItsShowUrlOnce() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        waitFor(() -> HomeAdManager.getInstance().adCache.shortMovieDetailAd != null);
        AdItem2 ad = HomeAdManager.getInstance().adCache.shortMovieDetailAd;
        assertNotNull(ad);
        assertEquals("tencent_api", ad.getAdSource());

        View card = new FrameLayout(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(card, new FrameLayout.LayoutParams(300, 200));
        AppHost.idle();
        ad.bindView(card);
        List<Map<String, Object>> tracks = server.table("ad_tracks");
        // not yet a full second on screen
        AppHost.advance(700);
        Thread.sleep(300);
        assertTrue(tracks.isEmpty());

        AppHost.advance(1500);
        waitFor(() -> !tracks.isEmpty());
        assertEquals(1, tracks.size());
        assertEquals("show", tracks.get(0).get("kind"));
        assertEquals("ad5", tracks.get(0).get("ad"));
        // staying on screen and binding again counts no second show
        ad.bindView(card);
        AppHost.advance(3000);
        Thread.sleep(300);
        AppHost.idle();
        assertEquals(1, server.table("ad_tracks").size());
    }
}
