package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * The content of a chat message (text, shared task, shared website, comment reply ...).
 */
public interface IChatMessageContent {
    /** One line shown in dialog lists. */
    String previewText();

    /** The raw content as sent to the chat server. */
    String content();

    /** 1 text, 3 custom (shared card, comment reply), 0 unsupported or broken. */
    int type();

    /** Whether the content is complete enough to be shown and sent, with the reason when not. */
    CheckResult checkMyself();

    /** The result of {@link #checkMyself()}: isMyself is true when the content checked out. */
    final class CheckResult {
        public final boolean isMyself;
        public final String reason;

        public CheckResult(boolean isMyself, String reason) {
            this.isMyself = isMyself;
            this.reason = reason;
        }
    }

    /** A plain text message. */
    interface IChatTextMessageContent extends IChatMessageContent {
        String text();
    }

    /** A custom message whose data is parsed into an info object of type T. */
    interface IChatCustomMessageContent<T> extends IChatMessageContent {
        int customType();

        T getCustomInfo();
    }
}
