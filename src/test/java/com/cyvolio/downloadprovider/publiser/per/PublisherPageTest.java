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
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A publisher's page opened by a link: the website the publisher shared shows its title and opens
 * its site; the published items show their times.
 */
@RunWith(RobolectricTestRunner.class)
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

    private int asked(String path) {
        return (int) server.log.stream().filter(l -> l.contains(path)).count();
    }

    /** On the dynamics tab a slow pull-down that starts on an item (which takes the touch down) refreshes. */
    @Test
    public void pullDownFromAnItemRefreshesTheDynamics() throws Exception {
        Activity page = new AppHost(null).launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xunleiapp://cyvolio.com/publisher?userId=100001")), 8);
        ((ViewPager) page.findViewById(R.id.publisher_pager)).setCurrentItem(1, false);
        View[] item = new View[1];
        PersonalTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(page);
            return (item[0] = HomeTestSupport.withText(page.getWindow().getDecorView(), "Sci-fi archive")) != null;
        });
        ViewGroup list = (ViewGroup) page.findViewById(R.id.history_dynamic_list);
        int[] at = new int[2];
        int[] listAt = new int[2];
        item[0].getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + item[0].getWidth() / 2f;
        float y = at[1] - listAt[1] + item[0].getHeight() / 2f;
        int before = asked("user_dynamic_history");
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 16; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 16 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 100L, action, x, y + i * 10, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        PersonalTestSupport.idleUntil(() -> asked("user_dynamic_history") > before);
        assertTrue(asked("user_dynamic_history") > before);
    }
}
