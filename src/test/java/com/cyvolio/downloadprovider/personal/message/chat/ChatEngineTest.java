package com.cyvolio.downloadprovider.personal.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatMessageContents;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatMessageContentFactory;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.JsonConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedTaskMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The private chat engine against the chat server: dialog pages, sending text and a shared task,
 * reading the messages back, removing a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEngineTest {
    private StubServer server;
    private final ChatDataSource source = ChatDaoFactory.owner(ChatDataSource.class);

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

    private static <T> ChatCallback<T> into(AtomicReference<Object> box) {
        return new ChatCallback<T>() {
            @Override
            public void onSuccess(T result) {
                box.set(result);
            }

            @Override
            public void onFailure(ChatMessage error) {
                box.set(error);
            }
        };
    }

    @Test
    public void sendSharedTaskAndReadItBack() throws Exception {
        PersonalTestSupport.signIn("alice", "alice-pass");
        AtomicReference<Object> box = new AtomicReference<>();
        source.loadMoreDialogs(new ChatQuery(), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        StrangerInfo strangers = (StrangerInfo) box.get();
        assertEquals(1, strangers.dialogs.size());
        IChatDialog bob = strangers.dialogs.get(0);
        assertEquals(100002L, bob.targetUser().userId());
        assertEquals(1, bob.getUnreadCount());

        ChatSharedTaskInfo task = new ChatSharedTaskInfo(7L, 5, "http://files.example/a.mp4", "a.mp4", "a.mp4");
        box.set(null);
        source.sendMessage(bob, ChatMessageContentFactory.createContent(4, new JsonConverter(task).toJson()), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        assertTrue(String.valueOf(box.get()), box.get() instanceof IChatMessage);
        assertEquals(4, server.table("chat_messages").size());
        assertEquals(100002.0, ((Number) server.table("chat_messages").get(3).get("to_uid")).doubleValue(), 0);

        box.set(null);
        source.loadMessages(bob, 0, 20, into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        @SuppressWarnings("unchecked")
        List<IChatMessage> messages = (List<IChatMessage>) box.get();
        assertEquals(4, messages.size());
        ChatSharedTaskMessageContent sent = (ChatSharedTaskMessageContent) messages.get(0).messageContent();
        assertEquals("http://files.example/a.mp4", sent.getCustomInfo().getTaskDownloadUrl());
        assertEquals(0, server.table("chat_messages").stream()
                .filter(m -> ((Number) m.get("to_uid")).longValue() == 100001L && ((Number) m.get("read")).intValue() == 0).count());
    }

    @Test
    public void emptyTextIsRefusedAndRemovedDialogDisappears() throws Exception {
        PersonalTestSupport.signIn("alice", "alice-pass");
        AtomicReference<Object> box = new AtomicReference<>();
        source.loadMoreDialogs(new ChatQuery(), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        IChatDialog bob = ((StrangerInfo) box.get()).dialogs.get(0);

        box.set(null);
        source.sendMessage(bob, ChatMessageContents.textContent("  "), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        assertEquals(400, ((ChatMessage) box.get()).code);
        assertEquals(3, server.table("chat_messages").size());

        box.set(null);
        source.removeDialog(bob, into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        assertEquals(Boolean.TRUE, box.get());
        box.set(null);
        source.loadMoreDialogs(new ChatQuery(), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        assertTrue(((StrangerInfo) box.get()).dialogs.isEmpty());
        assertFalse(((StrangerInfo) box.get()).hasMore);
    }

    @Test
    public void signedOutUserGetsNoDialogs() throws Exception {
        AtomicReference<Object> box = new AtomicReference<>();
        source.loadMoreDialogs(new ChatQuery(), into(box));
        PersonalTestSupport.idleUntil(() -> box.get() != null);
        assertEquals(ChatDataSource.ERROR_NOT_LOGGED_IN, ((ChatMessage) box.get()).code);
    }
}
