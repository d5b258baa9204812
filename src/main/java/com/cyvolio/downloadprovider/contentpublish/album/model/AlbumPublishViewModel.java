package com.cyvolio.downloadprovider.contentpublish.album.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishManagerHolder;
import com.cyvolio.downloadprovider.contentpublish.album.CreateAlbumTaskCallable;
import com.cyvolio.downloadprovider.contentpublish.album.CreateAlbumTaskCallback;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

import java.util.ArrayList;

/**
 * State of the album publish screen: the picked images, the text, the image to preview and the
 * request to pick more.
 */
public class AlbumPublishViewModel extends ViewModel {
    public static final int MAX_IMAGE_COUNT = 9;

    public final MutableLiveData<ArrayList<ImageFile>> selectedImages = new MutableLiveData<>();
    /** Position of the image to preview. */
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    public final MutableLiveData<Void> pickImageEvent = new MutableLiveData<>();
    public String content = "";

    public boolean hasImages() {
        return selectedImages.getValue() != null && !selectedImages.getValue().isEmpty();
    }

    /**
     * Starts the album publish of the current images and text in the signed-in session; false when
     * there is no session or no image.
     */
    public boolean publish(String taskKey) {
        AlbumPublishManagerHolder holder = AlbumPublishManagerHolder.Instance.getInstance();
        if (!holder.hasSession() || !hasImages()) {
            return false;
        }
        ArrayList<ImageFile> images = new ArrayList<>(selectedImages.getValue());
        ThreadPools.executeTask(new CreateAlbumTaskCallable(holder, taskKey, content, images),
                new CreateAlbumTaskCallback(holder));
        return true;
    }
}
