package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The comments of a short video: pages from the server, newest first; a like reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentModelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        for (int i = 1; i <= 3; i++) {
            server.table("home_comments").add(StubServer.map("id", 9000L + i, "type", 1, "gcid", "", "source_id", "sv42",
                    "content", "comment " + i, "user_id", 100001L, "target_comment_id", -1L, "time", 1000L * i));
        }
        server.table("home_comments").add(StubServer.map("id", 9100L, "type", 1, "gcid", "", "source_id", "other",
                "content", "elsewhere", "user_id", 100001L, "target_comment_id", -1L, "time", 5000L));
        server.save();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        AppHost.waitUntil(() -> done[0], 30000);
    }

    @Test
    public void loadsPagesAndLikesAComment() throws Exception {
        CommentModel model = new CommentModel(RuntimeEnvironment.getApplication(), new CommentParams(1, "", "sv42"));
        model.init();
        final List<String> got = new ArrayList<>();
        final boolean[] done = {false};
        final List<CommentInfo> comments = new ArrayList<>();
        model.listener = new CommentModel.CommentDataCallback() {
            @Override
            public void onCommentDataComplete(int totalSize, CommentListResult data) {
                got.add("total " + totalSize);
                comments.addAll(data.comments);
                for (CommentInfo c : data.comments) {
                    got.add(c.getContent());
                }
                done[0] = true;
            }

            @Override
            public void onMoreCommentDataComplete(CommentListResult data) {
                for (CommentInfo c : data.comments) {
                    got.add(c.getContent());
                }
                done[0] = true;
            }

            @Override
            public void onCommentLikeCommitted(CommentInfo info) {
                got.add("liked " + info.getId());
                done[0] = true;
            }

            @Override
            public void onCommentFailed(int type, String message) {
                got.add("error " + type);
                done[0] = true;
            }
        };
        model.loadComments("sv42", 2);
        waitFor(done);
        assertEquals("[total 3, comment 3, comment 2]", got.toString());

        done[0] = false;
        model.loadMoreComments();
        waitFor(done);
        assertEquals("comment 1", got.get(got.size() - 1));

        done[0] = false;
        model.likeComment(comments.get(0));
        waitFor(done);
        assertEquals("liked 9003", got.get(got.size() - 1));
        boolean stored = false;
        for (Map<String, Object> like : server.table("home_likes")) {
            stored |= "9003".equals(String.valueOf(like.get("res_id")));
        }
        assertTrue(stored);
    }
}
