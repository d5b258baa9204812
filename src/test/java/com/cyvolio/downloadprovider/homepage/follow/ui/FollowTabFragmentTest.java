package com.cyvolio.downloadprovider.homepage.follow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The follow tab: signed out it shows the recommended users; signed in and following a publisher
 * it shows that publisher's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTabFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        FollowManager2.getInstance().clearFollowData();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    private static FollowTabFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowTabFragment fragment = new FollowTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static BindData row(FollowTabFragment fragment, int type) {
        for (BindData data : fragment.refreshView.rows) {
            if (data.type == type) {
                return data;
            }
        }
        return null;
    }

    @Test
    public void signedOutShowsRecommendedUsers() throws Exception {
        FollowTabFragment fragment = open();
        HomeTestSupport.idleUntil(() -> row(fragment, 9) != null);
        FollowGroup group = (FollowGroup) row(fragment, 9).data;
        assertEquals(1, fragment.listModel.status);
        assertEquals(3, group.shownItems.size());
        assertTrue(fragment.recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void followedPublisherFeedIsShown() throws Exception {
        AppHost.newProcess();
        HomeTestSupport.signIn("alice", "alice-pass");
        FollowItem user = new FollowItem();
        user.userId = 200001;
        Boolean[] done = {null};
        FollowManager2.getInstance().follow(java.util.Collections.singletonList(user), new com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                done[0] = false;
            }
        });
        HomeTestSupport.idleUntil(() -> done[0] != null);
        assertEquals(Boolean.TRUE, done[0]);

        FollowTabFragment fragment = open();
        HomeTestSupport.idleUntil(() -> row(fragment, 5) != null);
        FollowFeed feed = (FollowFeed) row(fragment, 5).data;
        assertEquals("远航幕后花絮", feed.title);
        assertEquals(200001L, feed.publisherId);
        assertEquals(5, fragment.listModel.status);
    }
}
