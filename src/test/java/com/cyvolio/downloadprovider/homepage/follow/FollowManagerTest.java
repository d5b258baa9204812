package com.cyvolio.downloadprovider.homepage.follow;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FollowManagerTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    @Before
    public void setUp() {
        AppHost.newProcess();
        FollowManager2.getInstance().clearFollowData();
    }

    static final class Result implements PaymentBaseItem.ActionCallback {
        Boolean ok;
        String message;

        @Override
        public void onSuccess() {
            ok = true;
        }

        @Override
        public void onFailure(String message) {
            ok = false;
            this.message = message;
        }
    }

    static FollowItem user(long uid) {
        FollowItem item = new FollowItem();
        item.userId = uid;
        return item;
    }

    boolean stored(long userid, long followUid) {
        for (Map<String, Object> f : stub.server.table("home_follows")) {
            if (((Number) f.get("userid")).longValue() == userid && ((Number) f.get("follow_uid")).longValue() == followUid) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followIsStoredAndHeard() throws Exception {
        signIn("alice", "alice-pass");
        List<String> heard = new ArrayList<>();
        FollowManager2.getInstance().addListener((unfollowed, uids) -> heard.add(unfollowed + ":" + uids));

        Result follow = new Result();
        FollowManager2.getInstance().follow(Collections.singletonList(user(200001)), follow);
        idleUntil(() -> follow.ok != null);
        assertEquals(Boolean.TRUE, follow.ok);
        assertTrue(FollowManager2.getInstance().isFollowing(200001));
        assertTrue(stored(100001, 200001));
        assertEquals(Collections.singletonList("false:[200001]"), heard.subList(0, 1));
    }

    @Test
    public void followedSetIsLoadedForTheSignedInUser() throws Exception {
        signIn("bob", "bob-pass");
        Result loaded = new Result();
        FollowManager2.getInstance().loadFollowing(loaded);
        idleUntil(() -> loaded.ok != null);
        assertEquals(Boolean.TRUE, loaded.ok);
        assertTrue(FollowManager2.getInstance().isFollowing(200002));
        assertFalse(FollowManager2.getInstance().isFollowing(200001));
    }

    @Test
    public void signedOutFollowFailsAndNothingIsStored() throws Exception {
        Result follow = new Result();
        FollowManager2.getInstance().follow(Collections.singletonList(user(200001)), follow);
        idleUntil(() -> follow.ok != null);
        assertEquals(Boolean.FALSE, follow.ok);
        assertEquals("not_login", follow.message);
        assertEquals("请先登录", FollowErrorMessages.getMessage(follow.message));
        assertFalse(FollowManager2.getInstance().isFollowing(200001));
        assertFalse(stored(0, 200001));
    }

    @Test
    public void followingYourselfIsRefused() throws Exception {
        signIn("alice", "alice-pass");
        Result follow = new Result();
        FollowManager2.getInstance().follow(100001L, true, follow);
        idleUntil(() -> follow.ok != null);
        assertEquals(Boolean.FALSE, follow.ok);
        assertEquals("follow_self", follow.message);
        assertFalse(FollowManager2.getInstance().isFollowing(100001));
    }
}
