package com.cyvolio.downloadprovider.homepage.cinecism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Job 14: a review card opens the review page, which loads the review and its author from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReadReviewTest {

    @Test
    public void reviewPageShowsTheAuthorFromTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismInfo card = new CinecismInfo();
            card.id = "c-401";
            CinecismDetailActivity.start(main, "home_cinecism", card, null, false);
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity review = host.start(started);
            TextView author = (TextView) review.findViewById(R.id.cinecism_author_name);
            HomeTestSupport.idleUntil(() -> "影评人小周".contentEquals(author.getText()));
            assertEquals("影评人小周", author.getText().toString());
            assertEquals(View.VISIBLE, review.findViewById(R.id.cinecism_follow_button).getVisibility());
            assertTrue(server.log.contains("GET /api-service.example/cinecism/info"));
        } finally {
            server.stop();
        }
    }

    /** A removed review opened from its push says so, and its loading stops. */
    @Test
    public void removedReviewPushShowsItIsRemoved() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            Intent push = new Intent().putExtra("dispatch_from_key", 1121).putExtra("from", "push");
            CinecismInfo info = new CinecismInfo();
            info.id = "c-403";
            CinecismDetailActivity review = (CinecismDetailActivity) new AppHost(null).launch(push.putExtra("cinecism_info", info), 8);
            HomeTestSupport.idleUntil(() -> review.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, review.errorView.getVisibility());
            assertTrue(HomeTestSupport.withText(review.errorView, "内容已删除") != null);
            assertTrue(review.loadingView.getVisibility() != View.VISIBLE);
        } finally {
            server.stop();
        }
    }

    /**
     * A review opened from its push lists its comments under the article: a long press offers 删除
     * on one's own comment and 举报 on another's, a comment's like is sent, and a comment is replied to.
     */
    @Test
    public void reviewPushListsCommentsWithTheirMenus() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Intent push = new Intent();
            push.putExtra("dispatch_from_key", 1121);
            push.putExtra("from", "push");
            CinecismInfo info = new CinecismInfo();
            info.id = "c-401";
            push.putExtra("cinecism_info", info);
            Activity review = host.launch(push, 8);
            assertEquals(CinecismDetailActivity.class, review.getClass());
            HomeTestSupport.signIn("alice", "alice-pass");
            ViewGroup list = (ViewGroup) review.findViewById(R.id.cinecism_comment_list);
            List<Map<String, Object>> comments = server.table("home_comments");
            int before = comments.size();

            review.findViewById(R.id.cinecism_comment_input).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_content)).setText("结尾那段独白很打动人");
            input.findViewById(R.id.btn_send).performClick();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(review);
                return HomeTestSupport.commentRow(list, "结尾那段独白很打动人") != null
                        && HomeTestSupport.commentRow(list, "写得很用心，认同") != null;
            });
            assertEquals(before + 1, comments.size());

            HomeTestSupport.commentRow(list, "结尾那段独白很打动人").performLongClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNull(HomeTestSupport.withText(menu, "举报"));
            HomeTestSupport.withText(menu, "删除").performClick();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(review);
                return HomeTestSupport.commentRow(list, "结尾那段独白很打动人") == null;
            });
            assertNull(HomeTestSupport.commentRow(list, "结尾那段独白很打动人"));
            assertEquals(before, comments.size());

            View others = HomeTestSupport.commentRow(list, "写得很用心，认同");
            others.findViewById(R.id.comment_like_view).performClick();
            HomeTestSupport.idleUntil(() -> !server.table("home_likes").isEmpty());
            assertEquals("1002", server.table("home_likes").get(0).get("res_id"));
            others.performLongClick();
            menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNull(HomeTestSupport.withText(menu, "删除"));
            HomeTestSupport.withText(menu, "举报").performClick();
            Intent report = shadowOf(review).getNextStartedActivity();
            assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

            // 回复 in the menu and on the row open the input as a reply to the comment, sent with its target
            CinecismDetailActivity page = (CinecismDetailActivity) review;
            others.performLongClick();
            HomeTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复").performClick();
            assertTrue(page.commentDialog.isShowing());
            assertEquals("回复 Bob", ((EditText) page.commentDialog.findViewById(R.id.et_content)).getHint().toString());
            page.commentDialog.dismiss();
            others.findViewById(R.id.comment_reply).performClick();
            assertTrue(page.commentDialog.isShowing());
            ((EditText) page.commentDialog.findViewById(R.id.et_content)).setText("我也这么觉得");
            page.commentDialog.findViewById(R.id.btn_send).performClick();
            HomeTestSupport.idleUntil(() -> comments.size() == before + 1);
            assertEquals("我也这么觉得", comments.get(before).get("content"));
            assertEquals(1002L, ((Number) comments.get(before).get("target_comment_id")).longValue());
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }
}
