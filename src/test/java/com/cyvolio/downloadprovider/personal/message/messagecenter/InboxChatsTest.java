package com.cyvolio.downloadprovider.personal.message.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.PersonalUi;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.PersonalChatDialogActivity;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.AcquaintanceChatViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.MessageCenterStableActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox opened from the USER tab lists the chats with followed users; a tap opens the chat, a
 * long press asks before the chat is deleted here and on the chat server.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxChatsTest {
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

    private static View chatRow(RecyclerView list) {
        // The chats come after the entries row and the notices.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PersonalUi.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof AcquaintanceChatViewHolder) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chatWithFollowedUserOpensAndIsDeletedAfterConfirm() throws Exception {
        AppHost.newProcess();
        // Bob follows Alice, so his chat with her is an acquaintance chat.
        PersonalTestSupport.signIn("bob", "bob-pass");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        main.switchTab("user", null);
        PersonalTestSupport.idleUntil(() -> main.findViewById(R.id.user_center_message_entry) != null);
        main.findViewById(R.id.user_center_message_entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterStableActivity.class.getName(), next.getComponent().getClassName());
        MessageCenterStableActivity inbox = Robolectric.buildActivity(MessageCenterStableActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.message_center_list);
        PersonalTestSupport.idleUntil(() -> chatRow(list) != null);
        View row = chatRow(list);
        assertNotNull("the chat with Alice is listed: " + list.getAdapter().getItemCount() + " rows, "
                + server.log.contains("GET /chat.example/chat/dialogs"), row);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PersonalChatDialogActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(100001L, chat.getLongExtra(PersonalChatDialogActivity.EXTRA_DIALOG_ID, 0));

        // Cancel keeps the chat; confirm deletes it.
        row.performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.delete_cancel).performClick();
        assertTrue(!ask.isShowing());
        assertNotNull(chatRow(list));
        assertTrue(server.table("chat_removed").isEmpty());

        chatRow(list).performLongClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.delete_confirm).performClick();
        PersonalTestSupport.idleUntil(() -> !server.table("chat_removed").isEmpty());
        assertEquals(100002L, ((Number) server.table("chat_removed").get(0).get("uid")).longValue());
        assertEquals(100001L, ((Number) server.table("chat_removed").get(0).get("peer_uid")).longValue());
        assertTrue(!ask.isShowing());
        assertEquals(null, chatRow(list));
    }

    @Test
    public void rowsShowOnlyTheirBoundTexts() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = PersonalTestSupport.signInFromUserTab(host, "bob", "bob-pass");
        main.findViewById(R.id.user_center_message_entry).performClick();
        Activity inbox = PersonalTestSupport.open(host, main);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.message_center_list);
        PersonalTestSupport.idleUntil(() -> chatRow(list) != null);
        list.scrollToPosition(0);
        View decor = inbox.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Alice"));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("Tv ")));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
