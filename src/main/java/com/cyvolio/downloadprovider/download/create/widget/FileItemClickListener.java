/*
 * Routes taps on the file manager list: an entry that is a directory or the "upper" entry moves
 * the list into that path, and any other entry is reported as a selected file. The tapped position
 * is checked against the list view's entries first, so a position outside that list does nothing.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.download.create.FileListEntry;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileManagerListView fileManagerListView;

    FileItemClickListener(FileManagerListView fileManagerListView) {
        this.fileManagerListView = fileManagerListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (i >= 0 && i < this.fileManagerListView.entries.size()) {
            FileListEntry fileListEntry = (FileListEntry) this.fileManagerListView.entries.get(i);
            String path = fileListEntry.path;
            XLFileTypeUtil.EFileCategoryType eFileCategoryType = fileListEntry.category;
            new StringBuilder("mDir = ").append(this.fileManagerListView.dir).append(", position = ").append(i);
            // The E_XLFILE_UPPER entry is handled like a directory, so its path is entered rather
            // than selected.
            if (eFileCategoryType == XLFileTypeUtil.EFileCategoryType.E_XLDIR_CATEGORY || eFileCategoryType == XLFileTypeUtil.EFileCategoryType.E_XLFILE_UPPER) {
                this.fileManagerListView.enterDirectory(path);
            } else {
                this.fileManagerListView.onFileSelected(path);
            }
        }
    }
}
