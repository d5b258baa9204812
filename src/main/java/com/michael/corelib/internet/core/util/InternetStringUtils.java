package com.michael.corelib.internet.core.util;

import com.michael.corelib.io.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Response text, gzip-compressed or not. */
public final class InternetStringUtils {
    private InternetStringUtils() {
    }

    /** The stream's bytes as UTF-8 text, unzipped first when they are gzip data; null on a read error. */
    public static String unGzipBytesToString(InputStream in) {
        try {
            byte[] data = IoUtils.readAllBytesAndClose(in);
            if (data == null) {
                return null;
            }
            if (data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
                data = IoUtils.readAllBytesAndClose(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
            }
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
