package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.common.businessutil.XLFileTypeUtil;

/**
 * One row of the file browser: a path, the name shown and its category (a folder, the "up" entry
 * or a file type).
 */
public class FileListEntry {
    public final String path;
    public final String name;
    public final XLFileTypeUtil.EFileCategoryType category;

    public FileListEntry(String path, String name, XLFileTypeUtil.EFileCategoryType category) {
        this.path = path;
        this.name = name;
        this.category = category;
    }
}
