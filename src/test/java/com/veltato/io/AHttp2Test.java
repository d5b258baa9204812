package com.veltato.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/** J34: the player's HTTP source streams a clip and serves it again from its disk cache. */
@RunWith(RobolectricTestRunner.class)
public class AHttp2Test {
    static final String URL = "https://media.example/clips/short-01.mp4";
    private StubServer server;
    private File cacheDir;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        cacheDir = Files.createTempDirectory("ahttp").toFile();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Reads up to size bytes (the clip's length), stopping early at the end of data. */
    private static byte[] readAll(AHttp2 http, int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        while (out.size() < size) {
            buffer.clear();
            int n = http.read(buffer);
            if (n <= 0) {
                break;
            }
            out.write(buffer.array(), 0, n);
        }
        return out.toByteArray();
    }

    private AHttp2 newSource() {
        AHttp2 http = new AHttp2();
        assertEquals(1, http.setCacheFileDir(cacheDir.getPath() + "/"));
        http.setIsDeleteCache(false);
        return http;
    }

    @Test
    public void streamsClipThenServesItFromCacheWithoutNetwork() {
        byte[] expected = com.cyvolio.stubserver.VideoEndpoints.clipBytes(65536, 21);
        AHttp2 first = newSource();
        assertEquals(1, first.open(URL));
        assertEquals(expected.length, first.seek(0, 65536));
        assertArrayEquals(expected, readAll(first, expected.length));
        first.close("0x0");
        assertTrue(server.log.contains("GET /media.example/clips/short-01.mp4"));

        int requests = server.log.size();
        AHttp2 second = newSource();
        assertEquals(1, second.open(URL));
        assertArrayEquals(expected, readAll(second, expected.length));
        second.close("0x0");
        assertEquals("the second session reads the cache only", requests, server.log.size());
    }

    @Test
    public void oneSourcePlaysTheNextClipAfterClose() {
        AHttp2 http = newSource();
        assertEquals(1, http.open(URL));
        assertArrayEquals(com.cyvolio.stubserver.VideoEndpoints.clipBytes(65536, 21), readAll(http, 65536));
        http.close("0x0");

        byte[] next = com.cyvolio.stubserver.VideoEndpoints.clipBytes(300000, 7);
        assertEquals(1, http.open("https://media.example/clips/trailer.mp4"));
        assertArrayEquals(next, readAll(http, next.length));
        http.close("0x0");
    }

    @Test
    public void seekFromEndAndRelativeMovesThePosition() {
        AHttp2 http = newSource();
        http.open(URL);
        assertEquals(65536 - 100, http.seek(100, 2));
        assertEquals(65536 - 90, http.seek(10, 1));
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        int n = http.read(buffer);
        byte[] expected = com.cyvolio.stubserver.VideoEndpoints.clipBytes(65536, 21);
        assertTrue(n > 0);
        assertEquals(expected[65536 - 90], buffer.array()[0]);
        http.close("0x0");
    }
}
