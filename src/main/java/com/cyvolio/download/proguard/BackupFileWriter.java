package com.cyvolio.download.proguard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes the backup text into dir/name, replacing an older file. Returns 0 on success, 1 when the
 * folder cannot be made, 2 when writing fails.
 */
final class BackupFileWriter {
    private BackupFileWriter() {
    }

    static int write(String dir, String name, String content) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return 1;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name), false);
            out.write(content.getBytes(Charset.forName("UTF-8")));
            out.flush();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 2;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
