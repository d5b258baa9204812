package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.controller.PersonalChatController;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.PersonalChatDialogActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The follow alert of a chat with a user one does not follow: follow from it, read "followed",
 * and it closes itself a second later.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFollowAlertTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    private static PersonalChatDialogActivity openFirstChat(int type) throws Exception {
        ChatQuery query = new ChatQuery();
        query.type = type;
        AtomicReference<StrangerInfo> page = new AtomicReference<>();
        ChatDaoFactory.owner(ChatDataSource.class).loadMoreDialogs(query, new ChatCallback<StrangerInfo>() {
            @Override
            public void onSuccess(StrangerInfo result) {
                page.set(result);
            }

            @Override
            public void onFailure(ChatMessage error) {
            }
        });
        PersonalTestSupport.idleUntil(() -> page.get() != null);
        IChatDialog peer = page.get().dialogs.get(0);
        assertTrue(PersonalChatController.openDialog(RuntimeEnvironment.getApplication(), peer, "personal_community_stranger"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalChatDialogActivity.class, open).setup().get();
    }

    @Test
    public void followFromTheAlertStoresTheFollowAndCloses() throws Exception {
        PersonalTestSupport.signIn("alice", "alice-pass");
        PersonalChatDialogActivity chat = openFirstChat(2);

        View alert = chat.findViewById(R.id.chat_follow_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertTrue(((TextView) chat.findViewById(R.id.chat_follow_alert_text)).getText().toString().contains("Bob"));
        TextView follow = (TextView) chat.findViewById(R.id.chat_follow_alert_follow);
        follow.performClick();
        assertFalse("no second follow while the first is on its way", follow.isEnabled());
        PersonalTestSupport.idleUntil(() -> chat.getString(R.string.personal_chat_dialog_follow_alert_followed)
                .equals(follow.getText().toString()));
        assertEquals(1, server.table("home_follows").stream()
                .filter(f -> ((Number) f.get("userid")).longValue() == 100001L
                        && ((Number) f.get("follow_uid")).longValue() == 100002L).count());
        assertEquals(View.VISIBLE, alert.getVisibility());
        AppHost.advance(1100);
        assertEquals(View.GONE, alert.getVisibility());
    }

    @Test
    public void noAlertInAChatWithAFollowedUser() throws Exception {
        // Bob follows Alice: the chat server lists their chat as one with a followed user.
        PersonalTestSupport.signIn("bob", "bob-pass");
        PersonalChatDialogActivity chat = openFirstChat(3);
        assertEquals(View.GONE, chat.findViewById(R.id.chat_follow_alert).getVisibility());
    }
}
