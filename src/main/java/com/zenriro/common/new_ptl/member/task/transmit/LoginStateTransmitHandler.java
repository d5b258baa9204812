package com.zenriro.common.new_ptl.member.task.transmit;

/** Told of the login state a web page hands to the app: the command, its result and the data it carries. */
public interface LoginStateTransmitHandler {
    void onLoginStateTransmit(String command, int errorCode, String errorDesc, String data, Object userData);
}
