package com.cyvolio.downloadprovider.contentpublish.fileloader.entity;

import android.database.MatrixCursor;
import android.os.Parcel;

import com.cyvolio.downloadprovider.contentpublish.fileloader.loader.FileLoaderCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19: the picker's media list (videos read from the media store) and its parcel form. */
@RunWith(RobolectricTestRunner.class)
public class MediaFilesTest {
    @Test
    public void loaderKeepsOnlyVideosStillOnDisk() throws Exception {
        File present = File.createTempFile("movie", ".mp4");
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "mime_type", "_size", "date_modified", "duration"});
        cursor.addRow(new Object[]{present.getPath(), "movie.mp4", "video/mp4", 2048L, 10L, 5000L});
        cursor.addRow(new Object[]{"/no/such/file.mp4", "gone.mp4", "video/mp4", 10L, 9L, 1000L});

        List<FileGroup<BaseFile>> groups = FileLoaderCallbacks.readGroups(cursor, FileLoaderCallbacks.TYPE_VIDEO);

        assertEquals(1, groups.get(0).files.size());
        VideoFile video = (VideoFile) groups.get(0).files.get(0);
        assertEquals(5000L, video.duration);
        assertEquals(2048L, video.size);
    }

    @Test
    public void mixedListKeepsImageAndVideoThroughParcel() {
        ArrayList<BaseFile> files = new ArrayList<>();
        files.add(new ImageFile("/a.jpg"));
        files.add(new VideoFile("/b.mp4"));
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(files);
        parcel.setDataPosition(0);
        ArrayList<BaseFile> back = parcel.createTypedArrayList(BaseFile.CREATOR);
        parcel.recycle();

        assertTrue(back.get(0) instanceof ImageFile);
        assertTrue(back.get(1) instanceof VideoFile);
        assertEquals(files, back);
    }
}
