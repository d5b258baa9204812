package com.cyvolio.downloadprovider.contentpublish.upload;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** The storage upload: a bad token fails, a key stored twice answers 614 (which callers take as done). */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploaderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        server.table("upload_tokens").add(StubServer.map("token", "tok-1", "scope", "album"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ResponseInfo upload(String key, String token) throws Exception {
        File file = File.createTempFile("img", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{9, 8, 7});
        }
        final AtomicReference<ResponseInfo> result = new AtomicReference<>();
        new QiniuUploader(AutoZone.autoZone).upload(file.getPath(), key, token, new UploadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(int code, ResponseInfo info) {
                result.set(info);
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        AppHost.waitUntil(() -> result.get() != null, 30000);
        return result.get();
    }

    @Test
    public void sameKeyTwiceAnswers614() throws Exception {
        assertEquals(200, upload("gcid-a", "tok-1").statusCode);
        assertEquals(614, upload("gcid-a", "tok-1").statusCode);
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        ResponseInfo info = upload("gcid-b", "forged");
        assertEquals(401, info.statusCode);
        assertEquals(0, server.table("qiniu_files").size());
    }
}
