package com.cyvolio.video.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvolio.stubserver.StubServer;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.home.R;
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
import org.robolectric.shadows.ShadowDialog;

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

    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void adFeedbackRowsOpenTheReasonsAndSendTheChoice() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idleUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2);
        // the ad SDKs never fill a slot here: the long press on an ad row, as its adapter makes it
        new AdActionListener(home).onItemLongClick(home.getView(), new AdData("ad-7", "baidu", "1309"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.recyclerview_feedback_dialog);
        laidOut(rows).getChildAt(1).performClick();
        // the spam entry opens its reasons; one is picked and a text typed
        laidOut(rows).getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.edit_input_feedback_dialog)).setText("广告内容与实际不符");
        dialog.findViewById(R.id.btn_submit_feedback_dialog).performClick();
        idleUntil(() -> !server.table("video_ad_feedback").isEmpty());
        assertEquals(1, server.table("video_ad_feedback").size());
        assertEquals("ad-7", server.table("video_ad_feedback").get(0).get("adId"));
        assertEquals("广告内容与实际不符", server.table("video_ad_feedback").get(0).get("content"));
    }
}
