/*
 * Declares a URL-based stream source: open and close by URL, read into a ByteBuffer, seek, request
 * properties, abort and reset.
 */
package com.veltato.io;

import java.nio.ByteBuffer;

public interface ExtIOBase {
    int read(ByteBuffer data);
    int close(String url);
    int open(String url);
    long seek(long pos ,int whence);
    String getRequestProperty(String key);
    int setRequestProperty(String key,String value);
    int abort(boolean abort);
    int reSet();
}
