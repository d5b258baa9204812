package com.cyvolio.downloadprovider.contentpublish.fileloader.loader;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;

import java.util.List;

/**
 * Receives the media groups once the loader has read them, on the main thread.
 */
public interface FileLoadListener<T extends BaseFile> {
    void onLoaded(List<FileGroup<T>> fileGroupList);
}
