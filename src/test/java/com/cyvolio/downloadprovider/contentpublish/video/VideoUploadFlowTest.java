package com.cyvolio.downloadprovider.contentpublish.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import com.cyvolio.downloadprovider.contentpublish.upload.UploadListener;
import com.cyvolio.downloadprovider.contentpublish.upload.VideoUploader;
import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;
import com.cyvolio.stubserver.StubServer;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a video goes through request-upload, the storage upload and commit at the publish server. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadFlowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        AppHost.waitUntil(() -> ref.get() != null, 30000);
        return ref.get();
    }

    static AtomicReference<JSONObject> post(String url, Map<String, String> params) {
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        new VodRequestClient().request(url, "1.0", params, new VodRequestClient.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                answer.set(response);
            }

            @Override
            public void onError(String errorMessage) {
                answer.set(new JSONObject());
            }
        });
        return answer;
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString();
    }

    /** The device's media store, holding one five-second video. */
    public static final class MediaStore extends ContentProvider {
        static String video;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.getPath().contains("video")) {
                cursor.addRow(new Object[]{video, "clip.mp4", "video/mp4", 4L, 10L, 5000L});
            }
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** User tab, "publish", video, the picked video, "publish": the video is committed under the user. */
    @Test
    public void videoPublishedFromTheUserTab() throws Exception {
        File clip = new File(AppHost.app().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{5, 6, 7, 8});
        }
        MediaStore.video = clip.getPath();
        Robolectric.buildContentProvider(MediaStore.class).create("media");
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        PersonalTestSupport.signIn("alice", "alice-pass");
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.action_third).performClick();
        PersonalTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        Activity picker = host.start(shadowOf(main).getNextStartedActivity());
        host.follow(picker, 1);
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_media_pick);
        PersonalTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        View decor = picker.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.iv_thumbnail_shade).performClick();
        AtomicReference<android.content.Intent> next = new AtomicReference<>();
        PersonalTestSupport.idleUntil(() -> next.get() != null || next.compareAndSet(null, shadowOf(picker).getNextStartedActivity()) && next.get() != null);
        Activity page = host.start(next.get());
        List<Map<String, Object>> videos = server.table("published_videos");
        int seeded = videos.size();
        page.findViewById(TitleBarHolder.rightButtonId).performClick();

        String success = page.getString(R.string.video_publish_success);
        PersonalTestSupport.idleUntil(() -> success.equals(toast()));
        assertEquals(clip.getPath(), videos.get(seeded).get("path"));
        assertEquals("100001", videos.get(seeded).get("user_id"));
        assertEquals(success, toast());
    }

    @Test
    public void uploadThenCommitPublishesTheVideo() throws Exception {
        JSONObject file = new JSONObject().put("gcid", "GCID1").put("path", "/sdcard/a.mp4").put("length", 4);
        Map<String, String> params = new HashMap<>();
        params.put("files", new JSONArray().put(file).toString());
        JSONObject requested = await(post("http://api.publish.example/api/file/requestUpload", params));
        JSONObject data = requested.getJSONObject("data");

        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        final AtomicReference<Integer> code = new AtomicReference<>();
        new VideoUploader(AutoZone.autoZone).upload(video.getPath(), data.getString("uploadToken"), data.getString("bucket"),
                new UploadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onComplete(int c, ResponseInfo info) {
                        code.set(c);
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                });
        assertEquals(Integer.valueOf(102), await(code));

        JSONObject committed = await(post("http://api.publish.example/api/file/commit", params));
        assertEquals("ok", committed.getString("result"));
        assertTrue(server.table("published_videos").stream().anyMatch(v -> "GCID1".equals(v.get("gcid"))));
    }

    @Test
    public void commitWithoutUploadedFileIsRefused() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("files", new JSONArray().put(new JSONObject().put("gcid", "GCID2")).toString());
        await(post("http://api.publish.example/api/file/requestUpload", params));
        JSONObject committed = await(post("http://api.publish.example/api/file/commit", params));
        assertNotNull(committed);
        assertEquals("not_uploaded", committed.getString("result"));
    }
}
