package com.cyvolio.downloadprovider.contentpublish.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.contentpublish.album.view.AlbumPublishActivity;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: two photos and a text published from the album page reach the album server through the storage upload,
 * each photo as itself though both have one file name.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPublishTest {
    private StubServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        host = new AppHost(null);
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        AppHost.waitUntil(LoginHelper::isLoggedIn, 30000);
        assertTrue(LoginHelper.isLoggedIn());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ImageFile photo(String name, int color) throws Exception {
        File file = new File(AppHost.app().getFilesDir(), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new ImageFile(file.getAbsolutePath());
    }

    @Test
    public void photosAndTextArePublished() throws Exception {
        ArrayList<BaseFile> photos = new ArrayList<>();
        photos.add(photo("DCIM/Camera/IMG_0001.jpg", Color.RED));
        photos.add(photo("Pictures/Weixin/IMG_0001.jpg", Color.BLUE));
        AlbumPublishActivity.start(AppHost.app(), photos, new MediaPickExtrasInfo("album_publish"));
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity page = host.start(intent);
        ((EditText) page.findViewById(R.id.et_album_desc)).setText("two colours");
        page.findViewById(TitleBarHolder.rightButtonId).performClick();

        List<Map<String, Object>> albums = server.table("published_albums");
        AppHost.waitUntil(() -> !albums.isEmpty(), 30000);
        assertEquals(1, albums.size());
        assertEquals("two colours", albums.get(0).get("content"));
        assertEquals(2, ((List<?>) albums.get(0).get("photos")).size());
        List<Map<String, Object>> uploads = server.table("qiniu_files");
        assertNotEquals(uploads.get(0).get("hash"), uploads.get(1).get("hash"));
        assertTrue(page.isFinishing());
    }

    /** A photo removed before the screen turns stays removed: only the kept photo is published. */
    @Test
    public void photoRemovedBeforeTheScreenTurnsIsNotPublished() throws Exception {
        ArrayList<BaseFile> photos = new ArrayList<>();
        photos.add(photo("DCIM/Camera/IMG_0003.jpg", Color.RED));
        photos.add(photo("DCIM/Camera/IMG_0004.jpg", Color.GREEN));
        AlbumPublishActivity.start(AppHost.app(), photos, new MediaPickExtrasInfo("album_publish"));
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        ActivityController<AlbumPublishActivity> controller = Robolectric.buildActivity(AlbumPublishActivity.class, intent).setup();
        AppHost.idle();
        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView grid = (RecyclerView) controller.get().findViewById(R.id.rv_album_images);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_published_image_remove).performClick();
        AppHost.idle();

        controller.recreate();
        AppHost.idle();
        Activity page = controller.get();
        ((EditText) page.findViewById(R.id.et_album_desc)).setText("green only");
        page.findViewById(TitleBarHolder.rightButtonId).performClick();

        List<Map<String, Object>> albums = server.table("published_albums");
        assertTrue(AppHost.waitUntil(() -> !albums.isEmpty(), 30000));
        assertEquals(1, ((List<?>) albums.get(0).get("photos")).size());
    }
}
