package com.zenriro.common.device;

/** The device id generator could not start (missing app id or key). */
public class XLDeviceExecption extends Exception {
    public XLDeviceExecption(String message) {
        super(message);
    }
}
