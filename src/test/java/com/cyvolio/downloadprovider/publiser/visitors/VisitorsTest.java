package com.cyvolio.downloadprovider.publiser.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
