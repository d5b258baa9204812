/*
 * Callback contract that supplies channel and device identify strings when asked.
 */
package com.zenriro.common.base.customer;

public interface XLAntisHandler {
    String getAntisChannel();

    String getAntisDeviceIdentify();
}
