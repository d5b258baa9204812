package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * A chat participant.
 */
public interface IChatUser {
    long userId();

    String nickname();

    String avatarUrl();

    /** The user's profile (VIP, live ...), or null when not loaded. */
    VideoUserInfo userInfo();
}
