package com.cyvolio.downloadprovider.personal.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile card of the USER tab: the signed-in user's name, follow / fans counts from the
 * publisher server and unread chats; the counts open the fans list and the followed users and
 * topics.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCardTest {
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

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String rows(Activity list) throws InterruptedException {
        ListView view = (ListView) list.findViewById(R.id.relation_list);
        PersonalTestSupport.idleUntil(() -> view.getAdapter().getCount() > 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            text.append(view.getAdapter().getItem(i)).append(';');
        }
        return text.toString();
    }

    @Test
    public void cardShowsCountsAndOpensFansAndFollows() throws Exception {
        AppHost.newProcess();
        PersonalTestSupport.signIn("alice", "alice-pass");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        main.switchTab("user", null);
        PersonalTestSupport.idleUntil(() -> main.findViewById(R.id.user_fans_count) != null
                && "1".equals(((TextView) main.findViewById(R.id.user_fans_count)).getText().toString()));
        assertEquals("Alice", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.user_follow_count)).getText().toString());
        assertTrue(server.log.contains("GET /api-service.example/publisher/info"));
        // Bob's last message to Alice is unread: the message entry shows the count.
        TextView unread = (TextView) main.findViewById(R.id.user_message_count);
        PersonalTestSupport.idleUntil(() -> unread.getVisibility() == android.view.View.VISIBLE);
        assertEquals("1", unread.getText().toString());

        main.findViewById(R.id.user_fans_count).performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(100001L, fans.getLongExtra("user_id", 0));
        assertEquals("Bob;", rows(open(fans)));

        server.table("topic_follows").add(StubServer.map("uid", 100001L, "topic_name", "Summer films", "time", 1765000000L));
        main.findViewById(R.id.user_follow_count).performClick();
        // The followed user has no profile on the server, so the row shows the user id.
        assertEquals("100003;#Summer films;", rows(open(shadowOf(main).getNextStartedActivity())));
    }
}
