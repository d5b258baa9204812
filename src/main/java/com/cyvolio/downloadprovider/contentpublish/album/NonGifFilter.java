/*
 * True when the path ends in neither ".gif" nor ".GIF"; a mixed-case ".Gif" counts as not a GIF.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

public final class NonGifFilter {
    public static boolean isNotGif(ImageFile imageFile) {
        return !imageFile.path.endsWith(".gif") && !imageFile.path.endsWith(".GIF");
    }
}
