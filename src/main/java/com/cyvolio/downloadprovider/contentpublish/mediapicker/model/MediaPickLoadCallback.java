/*
 * Forwards the file groups from a file loader straight into the view model's fileList LiveData.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;
import com.cyvolio.downloadprovider.contentpublish.fileloader.loader.FileLoadListener;

import java.util.List;

public final class MediaPickLoadCallback implements FileLoadListener<BaseFile> {
    final MediaPickViewModel viewModel;

    public MediaPickLoadCallback(MediaPickViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onLoaded(List<FileGroup<BaseFile>> fileGroupList) {
        // setValue must run on the main thread; a call from any other thread throws
        // IllegalStateException.
        this.viewModel.fileList.setValue(fileGroupList);
    }

}
