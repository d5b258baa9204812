package com.cyvolio.downloadprovider.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentApiTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        HomeTestSupport.signOut();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    static final class Result implements CommentApi.CommentApiCallback {
        Object success;
        CommentApi.CommentRequest failure;

        @Override
        public void onSuccess(Object result) {
            success = result;
        }

        @Override
        public void onFailure(CommentApi.CommentRequest request) {
            failure = request;
        }
    }

    @Test
    public void commentIsStoredForTheSignedInUser() throws Exception {
        AppHost.newProcess();
        HomeTestSupport.signIn("alice", "alice-pass");
        CommentApi api = new CommentApi();
        Result result = new Result();
        api.callback = result;
        CommentParams params = new CommentParams(10, "301", "301");
        params.content = "第二张最好看";
        api.send(params);
        HomeTestSupport.idleUntil(() -> result.success != null || result.failure != null);
        long id = (Long) result.success;
        boolean stored = false;
        for (Map<String, Object> c : server.table("home_comments")) {
            stored |= ((Number) c.get("id")).longValue() == id && "第二张最好看".equals(c.get("content"))
                    && ((Number) c.get("user_id")).longValue() == 100001L;
        }
        assertTrue(stored);
    }

    @Test
    public void signedOutCommentIsRefused() throws Exception {
        CommentApi api = new CommentApi();
        Result result = new Result();
        api.callback = result;
        CommentParams params = new CommentParams(10, "301", "301");
        params.content = "hello";
        api.send(params);
        HomeTestSupport.idleUntil(() -> result.success != null || result.failure != null);
        assertEquals(401, result.failure.errorCode);
        assertEquals(2, server.table("home_comments").size());
    }
}
