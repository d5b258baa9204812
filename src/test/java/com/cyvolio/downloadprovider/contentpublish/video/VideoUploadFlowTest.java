package com.cyvolio.downloadprovider.contentpublish.video;

import android.os.Looper;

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
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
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
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
