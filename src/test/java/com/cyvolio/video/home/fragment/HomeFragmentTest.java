package com.cyvolio.video.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.stubserver.StubServer;
import com.cyvolio.video.home.adapter.item.BannerItemDelegate;
import com.cyvolio.video.home.adapter.item.ClassifyItemDelegate;
import com.cyvolio.video.home.adapter.item.HomeTitleAdapter;
import com.cyvolio.video.home.modle.bean.CardItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Job 32: the online-video home, shown in a host page, lists the server's banners and cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeListsBannersClassifyRowAndCards() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idleUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2);

        assertEquals(BannerItemDelegate.class, home.homeAdapter.items.get(0).getType());
        assertEquals(2, home.bannerList.size());
        assertEquals(ClassifyItemDelegate.class, home.homeAdapter.items.get(1).getType());
        assertEquals(HomeTitleAdapter.class, home.homeAdapter.items.get(2).getType());
        assertEquals("热播电影", ((CardItem) home.homeAdapter.items.get(2).getData()).getCardBean().getName());
        assertTrue(server.log.contains("POST /api.video.example/video/op/list"));
    }
}
