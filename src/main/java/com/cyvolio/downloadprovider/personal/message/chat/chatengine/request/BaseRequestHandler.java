package com.cyvolio.downloadprovider.personal.message.chat.chatengine.request;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

/**
 * Request sender of the chat reporters; the same queue and answer rules as BaseChatRequester.
 */
public class BaseRequestHandler extends BaseChatRequester {
}
