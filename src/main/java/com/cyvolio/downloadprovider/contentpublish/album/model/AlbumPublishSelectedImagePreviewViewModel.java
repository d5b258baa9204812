package com.cyvolio.downloadprovider.contentpublish.album.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

import java.util.ArrayList;

/**
 * The images shown in the full-screen preview; deleting one there changes this list.
 */
public class AlbumPublishSelectedImagePreviewViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<ImageFile>> selectedImages = new MutableLiveData<>();
}
