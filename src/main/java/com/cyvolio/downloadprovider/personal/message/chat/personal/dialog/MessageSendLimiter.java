/*
 * Tracks chat sending per target user in one process-wide instance, holding a map of sent counts,
 * a map of creation times and a set of blocked user ids. onPreMessageSend blocks a user whose
 * recorded count has reached 10 and posts a delayed unblock through the handler, which
 * LimiterHandlerCallback routes back to unblockUser. onMessageRemoved resets one user by clearing
 * both maps and the block and asking the handler to drop that user's pending messages.
 * onMessagesLoaded applies that reset to users whose loaded messages are newer than their recorded
 * time.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.ChatMessageFilter;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 消息发送 限制器
 */

public class MessageSendLimiter {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed limiter.
     */
    public static volatile MessageSendLimiter instance;
    /**
     * A blocked user stays blocked for 3 minutes, 180000 ms, before the delayed unblock runs.
     */
    private static final long BLOCK_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(3);

    /**
     * These what codes must match the cases in LimiterHandlerCallback.
     */
    private final static int MSG_CLEAN_TIME = 1000;
    private final static int MSG_UNBLOCK_USER = 1001;

    private Set<Long> blockedUserIds = null;
    public Map<Long, Integer> createdAtByUser = null;
    /**
     * The callback holds this limiter, so messages the handler delivers act on this instance's
     * maps and set.
     */
    private HandlerHelper.HandlerCallback callback = new LimiterHandlerCallback(this);
    public HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(callback);
    public Map<Long, Integer> sentCountByUser = null;
    public static final long TWO_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(2);

    private MessageSendLimiter() {
        sentCountByUser = new HashMap<>();
        createdAtByUser = new HashMap<>();
        blockedUserIds = new HashSet<>();
    }

    public static MessageSendLimiter getInstance() {
        if (null == instance) {
            synchronized (MessageSendLimiter.class) {
                if (null == instance) {
                    instance = new MessageSendLimiter();
                }
            }
        }
        return instance;
    }

    private boolean isBlocked(long userId) {
        return blockedUserIds.contains(userId);
    }

    final void unblockUser(long userId) {
        blockedUserIds.remove(userId);
    }

    final void clearUserState(long userId) {
        sentCountByUser.remove(userId);
        createdAtByUser.remove(userId);
    }

    public final void onMessageRemoved(IChatMessage message) {
        long userId = message.chatDialog().targetUser().userId();
        clearUserState(userId);
        unblockUser(userId);
        handler.removeMessages(MSG_CLEAN_TIME, userId);
        handler.removeMessages(MSG_UNBLOCK_USER, userId);
    }

    /**
     * Blocks the user once at least 10 sends are recorded, e.g. a count of 10 blocks and schedules
     * the unblock three minutes later. The chat's transmitter counts each sent message.
     */
    public final void onPreMessageSend(IChatUser chatUser) {
        Integer num = sentCountByUser.get(chatUser.userId());
        int messageSentCount = num != null ? num : 0;
        new StringBuilder("preMessageSend chatUser. userId: ").append(chatUser.userId()).append(" messageSentCount: ").append(messageSentCount);
        if (messageSentCount >= 10) {
            // Each call at 10 or more posts another delayed unblock, while the set ignores the
            // repeated add, so the earliest pending unblock is the one that lifts the block.
            Message message = handler.obtainMessage(MSG_UNBLOCK_USER);
            message.obj = chatUser.userId();
            handler.sendMessageDelayed(message, BLOCK_DELAY_MILLIS);
            blockedUserIds.add(chatUser.userId());
        }
    }

    public final void onMessagesLoaded(List<IChatMessage> list) {
        for (IChatMessage chatMessage : list) {
            if (!ChatMessageFilter.isFiltered(chatMessage)) {
                long userId = chatMessage.chatDialog().targetUser().userId();
                // Only users with a recorded count or an active block are checked; all others are
                // skipped.
                if (!hasSentCount(userId)) {
                    if (!isBlocked(userId)) {
                        continue;
                    }
                }
                // A missing creation time counts as 0; e.g. with 100 recorded, a message created
                // at 150 resets the user and one created at 100 does not.
                Integer num = createdAtByUser.get(userId);
                int lastMessageCreated = num != null ? num : 0;
                if (chatMessage.createdAt() > lastMessageCreated) {
                    onMessageRemoved(chatMessage);
                }
            }
        }
    }

    public final boolean hasSentCount(long userId) {
        return sentCountByUser.containsKey(userId);
    }

    public final boolean isBlocked(IChatUser chatUser) {
        return isBlocked(chatUser.userId());
    }
}
