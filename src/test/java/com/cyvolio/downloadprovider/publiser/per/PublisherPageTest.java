package com.cyvolio.downloadprovider.publiser.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A publisher's page opened by a link: the website the publisher shared shows its title and opens
 * its site; the published items show their times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class PublisherPageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homePublisherPageShowsTheName() throws Exception {
        Activity page = new AppHost(null).launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xunleiapp://cyvolio.com/publisher?userId=200001")), 8);
        TextView name = (TextView) page.findViewById(R.id.publisher_name);
        PersonalTestSupport.idleUntil(() -> "影评人小周".contentEquals(name.getText()));
        assertEquals("影评人小周", name.getText().toString());
    }

    private static View find(View root, String title) {
        if (root.getId() == R.id.website_view && root.getVisibility() == View.VISIBLE
                && title.equals(((TextView) root.findViewById(R.id.tv_link_title)).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sharedWebsiteOpensItsSite() throws Exception {
        Activity page = new AppHost(null).launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xunleiapp://cyvolio.com/publisher?userId=100001")), 8);
        assertEquals(PublisherActivity.class, page.getClass());
        View decor = page.getWindow().getDecorView();
        View[] site = new View[1];
        PersonalTestSupport.idleUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            site[0] = find(decor, "Summer film list");
            return site[0] != null;
        });
        assertNotNull(site[0]);
        HomeTestSupport.layout(page);
        // the card shows no tag (no holder gives one); the album above it shows when it was published
        assertFalse(((View) site[0].getParent()).findViewById(R.id.tv_website_tag).isShown());
        assertEquals(DurationFormatter.format(1765350000L).toString(),
                ((TextView) decor.findViewById(R.id.tv_update_time_right)).getText().toString());
        site[0].performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://site.example/summer", browser.getStringExtra("url"));
    }

    /** A shared website whose entry comes without its website info leaves the other items of the page shown. */
    @Test
    public void sharedWebsiteWithoutItsInfoKeepsThePageShown() throws Exception {
        server.table("publish_feeds").add(StubServer.map("uid", 100001, "res_type", "web_url", "publish_time", 1765240000L));
        Activity page = new AppHost(null).launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xunleiapp://cyvolio.com/publisher?userId=100001")), 8);
        View decor = page.getWindow().getDecorView();
        View[] site = new View[1];
        PersonalTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(page);
            site[0] = find(decor, "Summer film list");
            return site[0] != null;
        });
        assertNotNull(site[0]);
    }

    private int asked(String path) {
        return (int) server.log.stream().filter(l -> l.contains(path)).count();
    }

    /** The publisher's dynamics tab (opened by the link), once its first entry shows. */
    private static Activity dynamicsTab(String userId, String first) throws Exception {
        Activity page = new AppHost(null).launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xunleiapp://cyvolio.com/publisher?userId=" + userId)), 8);
        ((ViewPager) page.findViewById(R.id.publisher_pager)).setCurrentItem(1, false);
        PersonalTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(page);
            return HomeTestSupport.withText(page.getWindow().getDecorView(), first) != null;
        });
        return page;
    }

    /** A slow drag on the list by dy (positive pulls down), held still before it is let go. */
    private static void drag(ViewGroup list, float x, float y, float dy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 18; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 18 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 100L, action, x, y + Math.min(i, 16) * dy / 16, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Waits until the list stands still, asks nothing more and shows neither its refresh header nor its load-more
     * footer; false if it never does.
     */
    private static boolean settle(Activity page, XRecyclerView list) throws InterruptedException {
        View decor = page.getWindow().getDecorView();
        boolean settled = AppHost.waitUntil(() -> {
            HomeTestSupport.layout(page);
            return list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.isRefreshing && !list.isLoadingData
                    && HomeTestSupport.withText(decor, "正在刷新...") == null && HomeTestSupport.withText(decor, "正在加载...") == null;
        }, 30000);
        AppHost.idle();
        return settled;
    }

    /**
     * On the dynamics tab a slow pull-down that starts on an item (which takes the touch down) refreshes; the
     * header goes when the answer lands, and the next pull-down refreshes again.
     */
    @Test
    public void pullDownFromAnItemRefreshesTheDynamics() throws Exception {
        Activity page = dynamicsTab("100001", "Sci-fi archive");
        View decor = page.getWindow().getDecorView();
        View item = HomeTestSupport.withText(decor, "Sci-fi archive");
        XRecyclerView list = (XRecyclerView) page.findViewById(R.id.history_dynamic_list);
        int[] at = new int[2];
        int[] listAt = new int[2];
        item.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + item.getWidth() / 2f;
        float y = at[1] - listAt[1] + item.getHeight() / 2f;
        for (int pull = 0; pull < 2; pull++) {
            int before = asked("user_dynamic_history");
            drag(list, x, y, 160);
            PersonalTestSupport.idleUntil(() -> asked("user_dynamic_history") > before);
            assertTrue(asked("user_dynamic_history") > before);
            assertTrue("the list settles once the answer lands", settle(page, list));
            assertNotNull(HomeTestSupport.withText(decor, "Sci-fi archive"));
        }
    }

    /** Drags up at the end of the dynamics list load the next page, until all 25 of the publisher's show. */
    @Test
    public void dragUpAtTheEndLoadsTheNextDynamics() throws Exception {
        Activity page = dynamicsTab("200001", "Weekly pick 1");
        View decor = page.getWindow().getDecorView();
        XRecyclerView list = (XRecyclerView) page.findViewById(R.id.history_dynamic_list);
        for (int i = 0; i < 20 && HomeTestSupport.withText(decor, "Weekly pick 25") == null; i++) {
            drag(list, list.getWidth() / 2f, list.getHeight() * 0.8f, -list.getHeight() * 0.6f);
            assertTrue("the footer goes when the page lands", settle(page, list));
        }
        assertNotNull(HomeTestSupport.withText(decor, "Weekly pick 25"));
        // the list's rows are the refresh header, the 25 dynamics and the footer
        assertEquals(27, list.getAdapter().getItemCount());
    }
}
