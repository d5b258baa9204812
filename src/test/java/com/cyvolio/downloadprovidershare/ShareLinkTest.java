package com.cyvolio.downloadprovidershare;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J15: a share link in copied text is resolved to the shared address by the share server. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String resolve(String text) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        ShareLinkService.getInstance().resolveShortUrl(text, new ShareLinkService.ShortUrlCallback() {
            @Override
            public void onResult(String originUrl, boolean isPasswordComment) {
                result.set(originUrl == null ? "null" : originUrl);
            }
        });
        AppHost.waitUntil(() -> result.get() != null, 30000);
        return result.get();
    }

    @Test
    public void copiedShareLinkResolves() throws Exception {
        String text = "快来看 https://share.example/s/demo123 这个资源";
        assertEquals("demo123", ShareLinkService.extractShareKey(text));
        assertEquals("magnet:?xt=urn:btih:0123456789ABCDEF0123456789ABCDEF01234567", resolve(text));
    }

    @Test
    public void unknownKeyFailsAndPlainTextHasNoKey() throws Exception {
        assertEquals("failed", resolve("https://share.example/s/nokey"));
        assertFalse(ShareLinkService.containsShareLink("https://www.example.org/s/demo123"));
        assertNull(ShareLinkService.extractShareKey(null));
    }
}
