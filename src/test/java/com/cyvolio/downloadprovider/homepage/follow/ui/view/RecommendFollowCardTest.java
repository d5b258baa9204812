package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecommendFollowCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
        FollowManager2.getInstance().clearFollowData();
        HomeTestSupport.signIn("alice", "alice-pass");
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    static FollowItem user(long uid, String name) {
        FollowItem item = new FollowItem();
        item.userId = uid;
        item.nickname = name;
        return item;
    }

    @Test
    public void followAllFollowsEveryShownUser() throws Exception {
        FollowGroup group = new FollowGroup();
        group.title = "你可能喜欢";
        group.shownItems.add(user(200001, "影评人小周"));
        group.shownItems.add(user(200003, "胶片研究所"));
        RecommendListViewHolder holder = new RecommendListViewHolder(RuntimeEnvironment.getApplication(), ViewHolder.From.REC_FOLLOW);
        holder.bind(new BindData(9, group));
        FollowRecommendListView card = (FollowRecommendListView) holder.itemView;
        assertEquals("你可能喜欢", card.titleView.getText().toString());
        assertTrue(card.followAllButton.isEnabled());

        card.followAllButton.performClick();
        HomeTestSupport.idleUntil(() -> FollowManager2.getInstance().isFollowing(200003));

        int stored = 0;
        for (Map<String, Object> f : server.table("home_follows")) {
            long who = ((Number) f.get("userid")).longValue();
            long whom = ((Number) f.get("follow_uid")).longValue();
            if (who == 100001L && (whom == 200001L || whom == 200003L)) {
                stored++;
            }
        }
        assertEquals(2, stored);
        assertTrue(FollowManager2.getInstance().isFollowing(200001));
        assertFalse(card.followAllButton.isEnabled());
    }
}
