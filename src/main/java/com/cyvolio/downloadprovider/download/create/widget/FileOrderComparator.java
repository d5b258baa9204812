/*
 * Orders File objects so that directories come before files, with no order among directories and
 * regular files sorted largest first.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import java.io.File;
import java.util.Comparator;

final class FileOrderComparator implements Comparator {
    final FileManagerListView fileManagerListView;

    FileOrderComparator(FileManagerListView fileManagerListView) {
        this.fileManagerListView = fileManagerListView;
    }

    // Directories first, then files by descending size
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        if (file.isDirectory()) {
            return file2.isDirectory() ? 0 : -1;
        } else {
            if (file2.isDirectory()) {
                return 1;
            }
            // Example: lengths 500 and 200 give -1, so the 500-byte file sorts first, and equal
            // lengths give 0.
            return file.length() <= file2.length() ? file.length() < file2.length() ? 1 : 0 : -1;
        }
    }
}
