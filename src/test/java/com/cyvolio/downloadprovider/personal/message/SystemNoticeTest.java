package com.cyvolio.downloadprovider.personal.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeUnreadManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices: the signed-in user's unread count comes from the notice server and goes down when
 * a notice is marked read; the list shows the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        PersonalTestSupport.signIn("alice", "alice-pass");
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    @Test
    public void unreadCountFollowsMarkRead() throws Exception {
        NoticeManager manager = NoticeManager.Holder.getInstance();
        int[] count = {-1};
        manager.refreshUnread((ok, info) -> count[0] = ok ? info.count : -2);
        PersonalTestSupport.idleUntil(() -> count[0] != -1);
        assertEquals(2, count[0]);
        assertEquals(2, NoticeUnreadManager.Holder.getInstance().getUnreadCount());

        List<NoticeInfo> notices = new ArrayList<>();
        manager.loadNotices(1, (ok, list, finished) -> notices.addAll(list));
        PersonalTestSupport.idleUntil(() -> !notices.isEmpty());
        assertEquals("n2", notices.get(0).msgId);
        assertEquals("Your report was handled", notices.get(0).title.text);

        boolean[] marked = {false};
        manager.markRead("n2", (id, ok, msg) -> marked[0] = ok);
        PersonalTestSupport.idleUntil(() -> marked[0] && NoticeUnreadManager.Holder.getInstance().getUnreadCount() == 1);
        assertTrue(marked[0]);
        assertEquals(1, NoticeUnreadManager.Holder.getInstance().getUnreadCount());
    }
}
