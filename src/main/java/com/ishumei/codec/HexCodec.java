/*
 * Turns a hex string into text by parsing each two-character pair into a byte and flipping every
 * bit of each byte, and also offers one shared instance and null-or-empty string checks.
 * decodeHexString is the entry point; it calls hexToBytes and then bitNot.
 */
package com.ishumei.codec;

import android.content.Context;

import java.util.Map;

public class HexCodec implements OptionProvider {
    public static Context context;

    static final class Holder {
        static final HexCodec INSTANCE = new HexCodec((byte) 0);
    }

    /** The codec, as callers name it (same instance as Holder.INSTANCE). */
    public static final HexCodec INSTANCE = Holder.INSTANCE;

    private HexCodec() {
    }

    /**
     * Package-visible constructor that Holder uses to build the shared instance; the byte argument
     * only selects this overload.
     */
    HexCodec(byte unused) {
        this();
    }

    public static boolean isEmptyOrNull(String target) {
        if (target == null) {
            return true;
        }
        return target.isEmpty();
    }

    private static byte[] bitNot(byte[] data) {
        byte[] revData = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Bitwise complement of each byte; for example, 0x9E becomes 0x61.
            revData[i] = (byte) ~data[i];
        }
        return revData;
    }

    public static boolean isNotEmpty(String configStr) {
        return !isEmptyOrNull(configStr);
    }

    // Hex-decodes the input, then inverts every byte before building the string.
    public static String decodeHexString(String hexString) {
        // Example: "9e" parses to 0x9E, inverts to 0x61, and gives "a" under an ASCII-compatible
        // default charset.
        byte[] bytes = hexToBytes(hexString);
        String config = new String(bitNot(bytes));
        return config;
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = hex.getBytes();
        int pathLen = bytes.length;
        // Each output byte comes from two hex characters; an input of odd length throws when the
        // loop reaches its last, unpaired character.
        byte[] decode = new byte[pathLen / 2];
        for (int i = 0; i < pathLen; i += 2) {
            String swap = new String(bytes, i, 2);
            // A pair that is not valid hex throws NumberFormatException; the cast keeps only the
            // low 8 bits, so "ff" (255) is stored as -1.
            int byteVal = Integer.parseInt(swap, 16);
            decode[i / 2] = (byte) byteVal;
        }
        return decode;
    }

    @Override
    public final Map<String, Object> getOptions(int serviceId) {
        return null;
    }
}
