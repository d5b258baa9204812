package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * A chat participant as the chat server sends it ({"uid", "nickname", "avatar"}).
 */
public class ChatUser implements IChatUser {
    private final long userId;
    private String nickname;
    private String avatarUrl;
    private VideoUserInfo userInfo;
    private boolean follow;

    public ChatUser(long userId, String nickname, String avatarUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public static ChatUser fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new ChatUser(json.optLong("uid"), json.optString("nickname"), json.optString("avatar"));
    }

    @Override
    public long userId() {
        return userId;
    }

    @Override
    public String nickname() {
        return nickname;
    }

    @Override
    public String avatarUrl() {
        return avatarUrl;
    }

    @Override
    public VideoUserInfo userInfo() {
        return userInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** Whether the signed-in user follows this user. */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
