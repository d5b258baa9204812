package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Job 17: a signed-in user writes a short comment in the editor; too short is refused, long enough is stored. */
@RunWith(RobolectricTestRunner.class)
public class ShortCommentEditorTest {

    static int commentsOf(List<Map<String, Object>> table, String mediaId) {
        int n = 0;
        for (Map<String, Object> c : table) {
            n += mediaId.equals(String.valueOf(c.get("media_id"))) ? 1 : 0;
        }
        return n;
    }

    /** From the app's start, alice signs in and opens the short-comment editor of film 503. */
    private static Activity openEditorSignedIn() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        HomeTestSupport.signIn("alice", "alice-pass");
        CinecismVideoInfo info = CinecismVideoInfo.fromJson(new JSONObject(
                "{\"media_info\":{\"id\":\"503\",\"name\":\"山海之间\",\"type\":\"movie\",\"vertical_cover_url\":\"https://static.example/movie/503.jpg\","
                + "\"release_time\":\"2021-03-01\",\"areas\":\"中国大陆\",\"categories\":\"纪录片\",\"directors\":\"王导\",\"actors\":\"赵六\","
                + "\"description\":\"一支登山队穿越山脉的记录。\"},\"recommend_state\":-1}"));
        ShortCommentEditorActivity.start(main, info);
        return host.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void commentOfTenCharsOrMoreIsStored() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            Activity editor = openEditorSignedIn();
            EditText input = (EditText) editor.findViewById(R.id.et_content);
            List<Map<String, Object>> table = server.table("home_short_comments");

            input.setText("太短了");
            editor.findViewById(R.id.short_comment_send).performClick();
            AppHost.idle();
            assertEquals(0, commentsOf(table, "503"));

            input.setText("山路好险，配乐也很出色，推荐一看。");
            editor.findViewById(R.id.short_comment_send).performClick();
            HomeTestSupport.idleUntil(() -> commentsOf(table, "503") == 1);
            assertEquals(1, commentsOf(table, "503"));
            Map<String, Object> c = table.get(table.size() - 1);
            assertEquals("山路好险，配乐也很出色，推荐一看。", c.get("content"));
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }

    /** A tap on "worth it" stores the user's score, and the editor shows no failure for it. */
    @Test
    public void storedVerdictShowsNoFailure() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            Activity editor = openEditorSignedIn();
            List<Map<String, Object>> scores = server.table("home_movie_scores");
            int shown = ShadowToast.shownToastCount();

            editor.findViewById(R.id.media_item_recommend).performClick();
            HomeTestSupport.idleUntil(() -> !scores.isEmpty());
            assertEquals(1L, ((Number) scores.get(0).get("user_evaluation")).longValue());
            // the server's "ok" comes back after the score is stored: no toast follows it
            assertFalse(AppHost.waitUntil(() -> ShadowToast.shownToastCount() > shown, 3000));
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }
}
