package com.cyvolio.downloadprovider.personal.message.messagecenter.cache;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The users the signed-in user followed from the message center (a chat's follow alert), newest
 * last, so the message center knows them as acquaintances without asking the server again.
 */
public final class FollowUserCache {
    private static final FollowUserCache INSTANCE = new FollowUserCache();
    private final Map<Long, IChatUser> users = new LinkedHashMap<>();

    private FollowUserCache() {
    }

    public static FollowUserCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(IChatUser user) {
        if (user == null) {
            return;
        }
        this.users.remove(user.userId());
        this.users.put(user.userId(), user);
    }
}
