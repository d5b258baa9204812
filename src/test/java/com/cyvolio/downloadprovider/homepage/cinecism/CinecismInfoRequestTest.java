package com.cyvolio.downloadprovider.homepage.cinecism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.cinecism.request.CinecismInfoRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CinecismInfoRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static final class Result implements PaymentBaseItem.PaymentCallback<CinecismInfoRequest.Response> {
        boolean done;
        CinecismInfoRequest.Response response;
        String failure;

        @Override
        public void onSuccess(CinecismInfoRequest.Response data) {
            response = data;
            done = true;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            done = true;
        }
    }

    Result fetch(String id) throws InterruptedException {
        Result result = new Result();
        new CinecismInfoRequest().fetchInfo(id, result);
        HomeTestSupport.idleUntil(() -> result.done);
        return result;
    }

    @Test
    public void reviewAndAuthorAreRead() throws Exception {
        Result result = fetch("c-401");
        assertTrue(result.response.isOk());
        assertEquals("c-401", result.response.cinecismInfo.id);
        assertEquals("501", result.response.cinecismInfo.movieId);
        assertEquals(1, result.response.cinecismInfo.status);
        assertEquals(3, result.response.cinecismInfo.imageUrls.size());
        assertEquals("影评人小周", result.response.userInfo.getNickname());
        assertTrue(server.log.contains("GET /api-service.example/cinecism/info"));
    }

    @Test
    public void withdrawnReviewKeepsItsStatus() throws Exception {
        assertEquals(2, fetch("c-403").response.cinecismInfo.status);
    }

    @Test
    public void unknownReviewFails() throws Exception {
        Result result = fetch("c-999");
        assertNull(result.response);
        assertEquals("not_found", result.failure);
    }
}
