package com.cyvolio.downloadprovider.personal.message;

/**
 * Kinds of messages of the message center; the value is the server's "type" parameter.
 */
public enum MessageType {
    COMMENT("comment"),
    STAR("star"),
    FOLLOW("follow"),
    VISIT("visit"),
    STRANGERS("strangers"),
    SYSTEM("system");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }
}
