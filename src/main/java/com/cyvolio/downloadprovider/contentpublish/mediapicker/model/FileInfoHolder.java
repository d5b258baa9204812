/*
 * Wraps one BaseFile as an InfoHolder whose type code comes from the file.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

public final class FileInfoHolder extends InfoHolder<BaseFile> {

    public FileInfoHolder(BaseFile file) {
        super();
        setInfo(file);
    }

    @Override
    public final int getType() {
        // Offsets the file type by 1000, so a file type of 2 gives 1002.
        return getInfo().getFileType() + 1000;
    }

}
