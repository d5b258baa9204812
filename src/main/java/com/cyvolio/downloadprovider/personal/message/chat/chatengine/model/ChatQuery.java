package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * A page request for dialogs: the dialog type (2 strangers, 3 acquaintances, 0 all), and the
 * bounds in seconds: only dialogs whose last message is newer than latestTime and older than
 * oldestTime (0 = no bound).
 */
public class ChatQuery {
    public int type = 2;
    public int latestTime = 0;
    public int oldestTime = 0;
    public int count = 20;
}
