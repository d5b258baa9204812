/*
 * Holds the key and gcid read from a key response.
 */
package com.cyvolio.vip.speed.control;

public final class KeyInfo {
    String key;
    String gcid;
}
