package com.cyvolio.downloadprovider.publiser.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.common.VisitorLogHelper;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Who visited me: visiting another user's page is logged, and the visited user sees the count and
 * the visitors, latest first.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    @Test
    public void visitIsLoggedAndListedForTheVisitedUser() throws Exception {
        PersonalTestSupport.signIn("bob", "bob-pass");
        VisitorLogHelper.getInstance().addVisitLog(100001L);
        PersonalTestSupport.idleUntil(() -> server.table("visits").size() == 3);
        assertEquals(3, server.table("visits").size());

        int[] count = {-1};
        VisitorNetworkHelper.getInstance().requestVisitCount(100001L, c -> count[0] = c);
        PersonalTestSupport.idleUntil(() -> count[0] >= 0);
        assertEquals(3, count[0]);

        List<VisitorInfo> seen = new ArrayList<>();
        boolean[] more = {true};
        VisitorNetworkHelper.getInstance().requestVisitors(100001L, 0L, new VisitorNetworkHelper.VisitListCallback() {
            @Override
            public void onSuccess(List<VisitorInfo> visitors, long nextCursor, boolean hasMore) {
                seen.addAll(visitors);
                more[0] = hasMore;
            }

            @Override
            public void onFail() {
            }
        });
        PersonalTestSupport.idleUntil(() -> !seen.isEmpty());
        assertEquals(3, seen.size());
        assertEquals(100002L, seen.get(0).uid);
        assertEquals("Bob", seen.get(0).nickname);
        assertFalse(more[0]);
    }

    @Test
    public void ownPageAndSignedOutVisitsAreNotLogged() throws Exception {
        VisitorLogHelper.getInstance().addVisitLog(100001L);
        PersonalTestSupport.signIn("alice", "alice-pass");
        VisitorLogHelper.getInstance().addVisitLog(100001L);
        PersonalTestSupport.idleUntil(() -> false);
        assertEquals(2, server.table("visits").size());
        assertTrue(server.log.stream().noneMatch(l -> l.contains("add_visit_log")));
    }

    @Test
    public void visitorsPageFromTheUserTabListsVisitorsWithoutError() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = PersonalTestSupport.signInFromUserTab(host, "alice", "alice-pass");
        TextView count = (TextView) main.findViewById(R.id.user_visitor_count);
        PersonalTestSupport.idleUntil(() -> "2".equals(count.getText().toString()));
        count.performClick();
        Activity page = PersonalTestSupport.open(host, main);
        View decor = page.getWindow().getDecorView();
        PersonalTestSupport.idleUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return page.findViewById(R.id.visitor_name) != null;
        });
        HomeTestSupport.layout(page);
        ViewGroup list = (ViewGroup) page.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.visitor_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(names.toString(), names.size() == 2 && names.contains("Bob"));
        assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
    }
}
