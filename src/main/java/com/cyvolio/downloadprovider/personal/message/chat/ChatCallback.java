package com.cyvolio.downloadprovider.personal.message.chat;

/**
 * Result of an asynchronous chat, report or topic call: a value on success, an error message on
 * failure.
 */
public interface ChatCallback<T> {
    void onSuccess(T result);

    void onFailure(ChatMessage error);
}
