/*
 * Compresses with a zlib Deflater at level 9 and decompresses with an Inflater, both through an 8
 * KB buffer into a growing byte stream. Errors are printed rather than thrown.
 */
package com.cyvolio.vip.speed.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public abstract class ZlibUtil {
    public static byte[] compress(byte[] source) {
        Deflater compresser = new Deflater(9);
        compresser.reset();
        compresser.setInput(source);
        compresser.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(source.length);
        try {
            byte[] buf = new byte[8192];
            while (!compresser.finished()) {
                bos.write(buf, 0, compresser.deflate(buf));
            }
            // source is replaced only after the loop finishes, so after an exception the
            // uncompressed input is returned.
            source = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        compresser.end();
        return source;
    }

    public static byte[] decompress(byte[] source) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(source);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(source.length);
        try {
            byte[] buf = new byte[8192];
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buf);
                // A zero count while the inflater needs input or a dictionary means truncated or
                // dictionary-based data. Breaking out prevents an endless loop and returns what
                // was inflated so far.
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                bos.write(buf, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        decompresser.end();
        // After an exception this holds only the partial output.
        return bos.toByteArray();
    }
}
