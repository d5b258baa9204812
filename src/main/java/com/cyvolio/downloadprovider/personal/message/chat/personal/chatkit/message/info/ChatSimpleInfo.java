/*
 * Chat info with no extra fields, using the raw base type.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info;

public final class ChatSimpleInfo extends BaseChatInfo {
}
