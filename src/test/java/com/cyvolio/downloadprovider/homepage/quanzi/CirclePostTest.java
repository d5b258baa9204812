package com.cyvolio.downloadprovider.homepage.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
        HomeTestSupport.signIn("alice", "alice-pass");
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    static final class Done implements PaymentBaseItem.ActionCallback {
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

    CirclePostApi.QueryPostResult query() throws InterruptedException {
        CirclePostApi.QueryPostResult[] result = new CirclePostApi.QueryPostResult[1];
        new CirclePostApi().queryPostInfo("q-1", "7001", new PaymentBaseItem.PaymentCallback<CirclePostApi.QueryPostResult>() {
            @Override
            public void onSuccess(CirclePostApi.QueryPostResult data) {
                result[0] = data;
            }
        });
        HomeTestSupport.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void likeCountsOnceAndShowsInThePostInfo() throws Exception {
        CirclePostApi.QueryPostResult before = query();
        assertFalse(before.info.isLiked);
        assertEquals(5, before.info.likeCount);
        // the reply 7002 counts as a comment of 7001
        assertEquals(3, before.info.commentCount);

        Done like = new Done();
        new LikePostTask(new CirclePostApi(), "7001", like).run();
        HomeTestSupport.idleUntil(() -> like.ok != null);
        assertTrue(like.ok);
        CirclePostApi.QueryPostResult after = query();
        assertTrue(after.info.isLiked);
        assertEquals(6, after.info.likeCount);

        Done again = new Done();
        new LikePostTask(new CirclePostApi(), "7001", again).run();
        HomeTestSupport.idleUntil(() -> again.ok != null);
        assertFalse(again.ok);
        assertEquals("exists", again.message);
    }

    @Test
    public void onlyTheAuthorDeletesAPost() throws Exception {
        Done other = new Done();
        new DeletePostTask(new CirclePostApi(), "q-1", "7001", 0, "", "", other).run();
        HomeTestSupport.idleUntil(() -> other.ok != null);
        // the page is told the request went through, but the server keeps another user's post
        assertEquals(2, server.table("home_posts").size());

        Done own = new Done();
        new DeletePostTask(new CirclePostApi(), "q-1", "7002", 0, "", "", own).run();
        HomeTestSupport.idleUntil(() -> own.ok != null);
        assertTrue(own.ok);
        assertEquals(1, server.table("home_posts").size());
    }
}
