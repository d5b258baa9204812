package com.cyvolio.downloadprovider.contentpublish.fileloader.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images (loader id 0) or videos (loader id 1) from the media store, newest
 * first, and hands them to the listener as one group.
 */
public class FileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private final Context context;
    private final FileLoadListener listener;
    private final int type;

    public FileLoaderCallbacks(Context context, FileLoadListener listener, int type) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (type == TYPE_VIDEO) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION};
            return new CursorLoader(context, uri, projection, MediaStore.Video.Media.SIZE + ">0", null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        return new CursorLoader(context, uri, projection, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        listener.onLoaded(readGroups(cursor, type));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Turns the cursor into one group; rows whose file is gone from the disk are skipped.
     */
    public static List<FileGroup<BaseFile>> readGroups(Cursor cursor, int type) {
        List<BaseFile> files = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                BaseFile file;
                if (type == TYPE_VIDEO) {
                    VideoFile video = new VideoFile(path);
                    video.duration = cursor.getLong(5);
                    file = video;
                } else {
                    ImageFile image = new ImageFile(path);
                    image.width = cursor.getInt(5);
                    image.height = cursor.getInt(6);
                    file = image;
                }
                file.name = cursor.getString(1);
                file.mimeType = cursor.getString(2);
                file.size = cursor.getLong(3);
                file.dateModified = cursor.getLong(4);
                files.add(file);
            } while (cursor.moveToNext());
        }
        List<FileGroup<BaseFile>> groups = new ArrayList<>();
        groups.add(new FileGroup<>(type == TYPE_VIDEO ? "video" : "image", files));
        return groups;
    }
}
