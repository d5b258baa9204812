/*
 * Process-wide view model for album publishing, whose createPublishManager supplies an
 * AlbumPublishManager. The single instance lives in the nested Instance class, so it is built, and
 * setupTransformations runs, when getInstance is first called.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.common.PublishManager;
import com.cyvolio.downloadprovider.contentpublish.common.PublishViewModel;

public final class AlbumPublishManagerHolder extends PublishViewModel {

    private AlbumPublishManagerHolder() {
        setupTransformations();
    }

    @Override
    public final PublishManager createPublishManager() {
        return new AlbumPublishManager();
    }

    public static final class Instance {
        public static AlbumPublishManagerHolder getInstance() {
            return instance;
        }

        private static final AlbumPublishManagerHolder instance = new AlbumPublishManagerHolder();
    }
}
