/*
 * Chat info whose resource is a pair of strings, so one message can carry two related values in
 * first and second.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info;

/**
 * 用于一次传两个值的简单类
 */
public final class ChatPairInfo extends BaseChatInfo<ChatPairInfo.StringPair> {

    public static final class StringPair {
        public String first     = null;
        public String second    = null;

        public StringPair(String first, String second) {
            this.first  = first;
            this.second = second;
        }
    }
}
