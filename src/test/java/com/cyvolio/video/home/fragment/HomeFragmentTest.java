package com.cyvolio.video.home.fragment;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.view.RoundViewPager;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.item.BannerItemDelegate;
import com.cyvolio.video.home.adapter.item.ClassifyItemDelegate;
import com.cyvolio.video.home.adapter.item.HomeTitleAdapter;
import com.cyvolio.video.home.modle.bean.CardItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Job 32: the online-video home, shown in a host page, lists the server's banners and cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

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
        assertTrue(stub.server.log.contains("POST /api.video.example/video/op/list"));
    }

    @Test
    public void debugConfigInTheAppsOwnFolderIsRead() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a developer's config in the app's own files folder switches the API environment
        Files.write(new File(host.getFilesDir(), "xlconfig.conf").toPath(), "url=test\n".getBytes());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        assertEquals("test", DebugConfig.getInstance().url);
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
        idleUntil(() -> !stub.server.table("video_ad_feedback").isEmpty());
        assertEquals(1, stub.server.table("video_ad_feedback").size());
        assertEquals("ad-7", stub.server.table("video_ad_feedback").get(0).get("adId"));
        assertEquals("广告内容与实际不符", stub.server.table("video_ad_feedback").get(0).get("content"));
    }

    @Test
    public void adFeedbackBackReturnsToTheEntriesThenCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idleUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2);
        new AdActionListener(home).onItemLongClick(home.getView(), new AdData("ad-8", "baidu", "1309"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.recyclerview_feedback_dialog);
        int entries = laidOut(rows).getAdapter().getItemCount();
        laidOut(rows).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edit_input_feedback_dialog).getVisibility());
        // back shows the entries again, a second back closes the dialog
        dialog.findViewById(R.id.zx_back_feedbackback).performClick();
        assertEquals(entries, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.edit_input_feedback_dialog).getVisibility());
        dialog.findViewById(R.id.zx_back_feedbackback).performClick();
        assertTrue(AppHost.waitUntil(() -> {
            AppHost.advance(100);
            return !dialog.isShowing();
        }, 30000));
    }

    @Test
    public void bannersTurnAgainWhenTheUserComesBackToTheHome() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeFragment home = new HomeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idleUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2);
        RoundViewPager banners = (RoundViewPager) laidOut((RecyclerView) home.refreshView.getRefreshableView())
                .findViewById(R.id.home_roundviewpager_item_operate);
        // the user leaves the home and comes back to it
        controller.pause().resume();
        int shown = banners.getCurrentItem();
        AppHost.advance(4500);
        assertEquals((shown + 1) % home.bannerList.size(), banners.getCurrentItem());
    }

    @Test
    public void homeOpenedAgainKeepsItsCardsWhenTheServerAnswersNone() throws Exception {
        FragmentActivity first = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment seen = new HomeFragment();
        first.getSupportFragmentManager().beginTransaction().add(android.R.id.content, seen).commitNow();
        idleUntil(() -> seen.homeAdapter != null && seen.homeAdapter.items.size() > 2);
        // a few minutes later the server answers an empty card list, and the user opens the home again
        stub.server.table("video_home_cards").clear();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AppHost.waitUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2, 30000);
        AppHost.advance(1000);
        assertTrue(home.homeAdapter.items.size() > 2);
        assertEquals(HomeTitleAdapter.class, home.homeAdapter.items.get(2).getType());
        assertEquals("热播电影", ((CardItem) home.homeAdapter.items.get(2).getData()).getCardBean().getName());
    }

    /** A slow pull down from the top of the home list, held past the refresh header before it is let go. */
    private static void pullDown(View list) {
        float x = list.getWidth() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 18; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 18 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 100L, action, x, 20 + Math.min(i, 16) * 400 / 16f, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private int asked(String path) {
        return (int) new java.util.ArrayList<>(stub.server.log).stream().filter(l -> l.contains(path)).count();
    }

    @Test
    public void pullingTheLoadedHomeDownLoadsItAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idleUntil(() -> home.homeAdapter != null && home.homeAdapter.items.size() > 2);
        int cards = asked("video/home/category");
        pullDown(home.refreshView);
        assertTrue(home.refreshView.isRefreshing());
        // the cards are asked for again and the refresh header goes when they are in
        assertTrue(AppHost.waitUntil(() -> asked("video/home/category") > cards && !home.refreshView.isRefreshing(), 30000));
        assertEquals("热播电影", ((CardItem) home.homeAdapter.items.get(2).getData()).getCardBean().getName());
    }
}
