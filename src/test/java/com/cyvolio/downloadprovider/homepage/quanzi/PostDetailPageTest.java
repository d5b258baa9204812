package com.cyvolio.downloadprovider.homepage.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;
import com.cyvolio.downloadprovider.web.base.core.DefaultJsInterface;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * A circle post page: the post's counts come from the server, the like button likes it once, and
 * the page's script asks for likes and deletes through the page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailPageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    PostDetailActivity open(String postId) throws Exception {
        AppHost host = new AppHost(null);
        HomeTestSupport.signIn("alice", "alice-pass");
        Activity main = host.launch(null, 8);
        PostDetailActivity.start(main, "circle_detail", "q-1", "科幻电影圈", postId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PostDetailActivity page = (PostDetailActivity) host.start(intent);
        HomeTestSupport.idleUntil(() -> page.postInfo != null);
        return page;
    }

    /** What the page's script calls on the app's bridge. */
    static void script(PostDetailActivity page, String method, String params) {
        CustomWebView web = (CustomWebView) page.findViewById(R.id.post_webview);
        DefaultJsInterface bridge = (DefaultJsInterface) shadowOf(web.getWebView()).getJavascriptInterface(CustomWebView.JS_BRIDGE_NAME);
        bridge.callMessage(method, params, "");
        AppHost.idle();
    }

    @Test
    public void postShowsItsCountsAndIsLikedOnce() throws Exception {
        PostDetailActivity page = open("7001");
        TextView likes = (TextView) page.likeView.findViewById(R.id.like_count);
        assertEquals("5", likes.getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_comment_count)).getText().toString());

        page.likeView.performClick();
        HomeTestSupport.idleUntil(() -> "6".contentEquals(likes.getText()));
        assertEquals("6", likes.getText().toString());
        assertTrue(page.postInfo.isLiked);
        page.likeView.performClick();
        AppHost.idle();
        int rows = 0;
        for (Map<String, Object> like : server.table("home_likes")) {
            rows += "7001".equals(String.valueOf(like.get("res_id"))) ? 1 : 0;
        }
        assertEquals(1, rows);

        // the page's own like button reports the new count through the script
        script(page, "xlLikeClick", "{\"likecount\":12}");
        assertEquals("12", likes.getText().toString());
    }

    @Test
    public void scriptDeletesTheUsersOwnReplyAfterConfirming() throws Exception {
        PostDetailActivity page = open("7001");
        // another circle's post: no dialog
        script(page, "xlDeleteClick", "{\"circleId\":\"q-2\",\"postId\":\"7002\",\"deleteType\":0}");
        assertFalse(page.deleteDialog != null && page.deleteDialog.isShowing());

        script(page, "xlDeleteClick", "{\"circleId\":\"q-1\",\"postId\":\"7002\",\"deleteType\":0,\"masterId\":\"7001\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
        HomeTestSupport.idleUntil(() -> server.table("home_posts").size() == 1);
        assertEquals("7001", String.valueOf(server.table("home_posts").get(0).get("post_id")));
        assertFalse(page.isFinishing());
    }
}
