package com.zenriro.common.device.business;

import com.zenriro.common.device.XLDeviceGen;
import com.cyvolio.common.util.HashUtil;

/** The device id (XLDeviceGen) and its signed form sent to the account pages. */
public final class XLDeviceID {
    private XLDeviceID() {
    }

    public static String getDeviceID() {
        return XLDeviceGen.getInstance().getDeviceId();
    }

    /** The id followed by the first 8 hex characters of its MD5 ("ID.sign"); "" before the id exists. */
    public static String getDeviceIDSign() {
        String id = getDeviceID();
        return id.isEmpty() ? "" : id + "." + HashUtil.hash(id).substring(0, 8);
    }
}
