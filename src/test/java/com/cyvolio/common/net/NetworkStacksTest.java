package com.cyvolio.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.AppContext;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.michael.corelib.internet.core.BeanRequestFactory;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.json.JsonProperty;
import com.zenriro.common.okhttpclient.NetManager;
import com.zenriro.common.okhttpclient.Response.Listener;
import com.zenriro.common.okhttpclient.common.OkGetRequest;
import com.zenriro.common.okhttpclient.common.OkRawResponse;
import com.zenriro.common.okhttpclient.config.RetrySendInterceptor;
import com.zenriro.common.okhttpclient.exception.NetworkException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each network stack sends its requests to the stand-in server when the setting (HostRedirect) is on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStacksTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(AtomicReference<?> ref) throws InterruptedException {
        AppHost.waitUntil(() -> ref.get() != null, 30000);
    }

    @Test
    public void volleyServerRequestReachesStubServer() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        ServerRequest request = new ServerRequest("https://api.example/configuration/android/settings",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        result.set(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        result.set(error);
                    }
                });
        NetRequestManager.getInstance().addRequest(request);
        await(result);
        assertTrue(String.valueOf(result.get()), result.get() instanceof JSONObject);
        assertEquals("ok", ((JSONObject) result.get()).getString("result"));
        assertTrue(server.log.contains("GET /api.example/configuration/android/settings"));
    }

    @Test
    public void okHttpClientGetCarriesParamsToStubServer() throws Exception {
        NetManager.getInstance().init(NetManager.defaultConfig());
        final AtomicReference<Object> result = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("userid", "1001");
        OkGetRequest request = new OkGetRequest("https://kn-api.example/v2/node", null, params, new Listener<OkRawResponse>() {
            @Override
            public void onSuccess(OkRawResponse r) {
                result.set(r);
            }

            @Override
            public void onFail(NetworkException error) {
                result.set(error);
            }
        });
        NetManager.getInstance().getNetworkActor().sendRequest(request);
        await(result);
        assertTrue(String.valueOf(result.get()), result.get() instanceof OkRawResponse);
        OkRawResponse raw = (OkRawResponse) result.get();
        assertEquals(200, raw.statusCode);
        assertEquals("guangdong", new JSONObject(new String(raw.rawData, "UTF-8")).getString("address"));
    }

    @Test
    public void okHttpRetryInterceptorRetriesThenReportsTheStatus() throws Exception {
        NetManager.getInstance().init(NetManager.defaultConfig());
        NetManager.Config config = new NetManager.Config();
        config.interceptors(new RetrySendInterceptor(2));
        NetManager.NetworkActor actor = NetManager.getInstance().cloneNetworkActor(config);
        final AtomicReference<Object> result = new AtomicReference<>();
        actor.sendRequest(new OkGetRequest("https://kn-api.example/v2/missing", null, null, new Listener<OkRawResponse>() {
            @Override
            public void onSuccess(OkRawResponse r) {
                result.set(r);
            }

            @Override
            public void onFail(NetworkException error) {
                result.set(error);
            }
        }));
        await(result);
        assertTrue(String.valueOf(result.get()), result.get() instanceof NetworkException);
        assertEquals(404, ((NetworkException) result.get()).getStatusCode());
        int sent = 0;
        for (String line : server.log) {
            sent += line.equals("GET /kn-api.example/v2/missing") ? 1 : 0;
        }
        assertEquals(2, sent);
    }

    @RestMethodUrl("https://kn-api.example/v2/node")
    @HttpMethod("GET")
    public static class NodeQuery extends RequestBase<NodeAnswer> {
        @RequiredParam("userid")
        private final String userId;

        NodeQuery(String userId) {
            this.userId = userId;
        }
    }

    public static class NodeAnswer {
        @JsonProperty("nodeUrl")
        public String node;
        @JsonProperty("address")
        public String province;
    }

    @Test
    public void corelibBeanRequestParsesJsonPropertyNames() throws Exception {
        NodeAnswer answer = BeanRequestFactory.createBeanRequestInterface(RuntimeEnvironment.getApplication())
                .request(new NodeQuery("1001"));
        assertNotNull(answer);
        assertEquals("http://kn-node.example", answer.node);
        assertEquals("guangdong", answer.province);
    }
}
