package com.cyvolio.downloadprovider.homepage.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.album.request.AlbumDeleteTask;
import com.cyvolio.downloadprovider.homepage.album.request.AlbumRequest;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlbumRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        HomeTestSupport.signOut();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.signOut();
        server.stop();
    }

    static final class Deleted implements PaymentBaseItem.ActionCallback {
        Boolean ok;
        String message;

        @Override
        public void onSuccess() {
            ok = true;
        }

        @Override
        public void onFailure(String message) {
            ok = false;
            this.message = message;
        }
    }

    @Test
    public void albumLoadsWithItsPicturesAndAuthor() throws Exception {
        Object[] result = new Object[1];
        new AlbumRequest().fetch("301", new PaymentBaseItem.PaymentCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }
        });
        HomeTestSupport.idleUntil(() -> result[0] != null);
        AlbumRequest.AlbumResult album = (AlbumRequest.AlbumResult) result[0];
        assertTrue(album.isSuccess());
        assertEquals(2, album.albumInfo.posters.size());
        assertEquals(600, album.albumInfo.posters.get(0).height);
        assertEquals(200002L, album.albumInfo.userId);
        assertEquals("光影记录", album.userInfo.getNickname());
        // the seeded comment on this album is counted on top of the album's own count
        assertEquals(4, album.albumInfo.commentCount);
    }

    @Test
    public void onlyTheAuthorDeletesAnAlbum() throws Exception {
        AppHost.newProcess();
        HomeTestSupport.signIn("alice", "alice-pass");
        Deleted other = new Deleted();
        new AlbumDeleteTask(new AlbumRequest(), "301", other).run();
        HomeTestSupport.idleUntil(() -> other.ok != null);
        assertFalse(other.ok);
        assertEquals("permission_denied", other.message);

        Deleted own = new Deleted();
        new AlbumDeleteTask(new AlbumRequest(), "302", own).run();
        HomeTestSupport.idleUntil(() -> own.ok != null);
        assertTrue(own.ok);
        for (Map<String, Object> a : server.table("home_albums")) {
            if ("302".equals(a.get("id"))) {
                assertEquals(4, ((Number) a.get("status")).intValue());
            }
        }
    }
}
