/*
 * Holds one lazily created NetManager that, once init runs, keeps a name-keyed map of NetworkActor
 * objects: one root actor backed by OkHttpNetwork, plus clones that each get their own Network
 * built from a Config. init must be called before getNetworkActor, cloneNetworkActor or
 * destroyNetworkActor, because the map is only created there and synchronizing on a null map
 * throws NullPointerException. An actor runs a request in one of two ways: performRequest blocks
 * and parses on the caller's thread, while sendRequest posts its result or error through a
 * ResponseDelivery bound to the main looper. Config gathers timeouts, retry count, interceptors,
 * hostname verifier and User-Agent through chained setters.
 */
package com.zenriro.common.okhttpclient;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenriro.common.okhttpclient.builder.FileBuilder;
import com.zenriro.common.okhttpclient.builder.GetBuilder;
import com.zenriro.common.okhttpclient.builder.PostBuilder;
import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.exception.okexception.OkHttpException;
import com.zenriro.common.okhttpclient.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;

/**
 * OkHttpClient网络模块的管理单元
 */
public final class NetManager {

    /**
     * 默认的OKHttpClient ua
     */
    public static final String XL_OKHTTP_CLIENT_DEFAULT_UA = "xl-mobile-android-default-ua";

    //根Actor名字
    private final String XL_OKHTTP_CLIENT_DEFAULT_NAME = "XL_OKHTTP_CLIENT_ROOT";

    //定制化网络名称前缀
    private final String XL_OKHTTP_CLIENT_BASE_NAME = "XL_OKHTTP_CLIENT_";

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static NetManager sInstance = null;

    /**
     * Numbers clone names starting at 10001, so the first clone is XL_OKHTTP_CLIENT_10001 and the
     * next is XL_OKHTTP_CLIENT_10002. Numbers are never handed out again, even after
     * destroyNetworkActor.
     */
    private AtomicInteger mClientIdGenerator;
    /**
     * Set once by the first init call; any later init returns without doing anything.
     */
    private volatile boolean mInitialized;
    /**
     * Null until init runs, after which every sendRequest callback posts through it to the main
     * thread.
     */
    ResponseDelivery mResponseDelivery;
    /**
     * Maps actor name to actor, with the root stored under XL_OKHTTP_CLIENT_ROOT. Every read and
     * write locks on this map object itself.
     */
    private Map<String, NetworkActor> mCustomizationNetwrokActors;

    private NetManager() {
        mClientIdGenerator = new AtomicInteger(10001);
        mInitialized = false;
    }

    /**
     * 获取默认配置文件
     *
     * @return OKHttpClient配置对象
     */
    public static Config defaultConfig() {
        // The versioned agent string replaces the field default XL_OKHTTP_CLIENT_DEFAULT_UA.
        Config config = new Config();
        config.userAgent(getDefaultUserAgent());
        return config;
    }

    private static String getDefaultUserAgent() {
        // Always yields "android-ok-http-client/xl-acc-sdk/version-0".
        return "android-ok-http-client" + "/" + "xl-acc-sdk" + "/version-" + 0;
    }

    /**
     * 返回NetManager实例
     *
     * @return NetManager实例
     */
    public static NetManager getInstance() {
        // Double-checked locking: the second check inside the lock stops two racing threads from
        // each building an instance.
        if (sInstance == null) {
            synchronized (NetManager.class) {
                if (sInstance == null) {
                    sInstance = new NetManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 克隆一个NetworkActor网络操作代理机
     *
     * @param config OKHttpClient配置对象
     * @return NetworkActor网络操作代理机
     */
    public final NetworkActor cloneNetworkActor(Config config) {

        // Only the root actor can clone, so clones are always made from the root's Network, and
        // the new actor is already registered in the map when it is returned.
        NetworkActor networkActor = getNetworkActor().clone(config);

        return networkActor;
    }

    /**
     * 销毁指定的NetworkActor网络操作代理机
     *
     * @param actorName NetworkActor网络操作代理机名字
     */
    public final void destroyNetworkActor(@NonNull String actorName) {
        // Only unregisters the actor; anyone still holding it can keep using it. An unknown name
        // does nothing, and removing the root name makes getNetworkActor() return null.
        synchronized (mCustomizationNetwrokActors) {
            mCustomizationNetwrokActors.remove(actorName);
        }
    }

    /**
     * 返回根NetworkActor网络操作代理机
     *
     * @return 返回根NetworkActor网络操作代理机
     */
    public final NetworkActor getNetworkActor() {
        return getNetworkActor(XL_OKHTTP_CLIENT_DEFAULT_NAME);
    }

    /**
     * 返回指定的NetworkActor网络操作代理机
     *
     * @param actorName NetworkActor网络操作代理机名字
     * @return NetworkActor网络操作代理机
     * 当对应名字网络操作代理机不存在时，返回null
     */
    public final NetworkActor getNetworkActor(@NonNull String actorName) {

        // Returns null when no actor is registered under actorName.
        synchronized (mCustomizationNetwrokActors) {
            return mCustomizationNetwrokActors.get(actorName);
        }
    }

    /**
     * 初始化NetManager单元
     */
    public final synchronized void init(Config config) {

        //重复的初始化没有任何效果
        if (mInitialized) {
            // A second call is ignored even if its config differs, so the first Config stays in
            // effect.
            return;
        }

        mInitialized = true;

        // Binding the Handler to the main looper is what runs asynchronous callbacks on the UI
        // thread.
        mResponseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));

        //初始化网络根代理
        mCustomizationNetwrokActors = new HashMap<String, NetworkActor>(16);

        synchronized (mCustomizationNetwrokActors) {
            // The root is built with the constructor that creates an OkHttpNetwork.
            mCustomizationNetwrokActors.put(XL_OKHTTP_CLIENT_DEFAULT_NAME, new NetworkActor(XL_OKHTTP_CLIENT_DEFAULT_NAME));
        }

        // Only the root's Network gets this config; clones receive theirs through cloneNetwork.
        getNetworkActor().init(config);
    }

    /**
     * NetworkActor 网络操作代理机
     */
    public class NetworkActor {
        private String mNetworkActorName;
        private Network mNetwork;

        /**
         * Used only for the root actor.
         */
        private NetworkActor(String name) {
            mNetworkActorName = name;
            //NetworkActor默认使用OkHttpNetwork进行网络操作
            mNetwork = new OkHttpNetwork();
        }

        /**
         * Used for clones, which carry a Network already configured by cloneNetwork.
         */
        private NetworkActor(String name, Network network) {
            mNetworkActorName = name;
            mNetwork = network;
        }

        private NetworkActor clone(Config config) {

            // Calling clone on an actor other than the root returns null.
            if (!XL_OKHTTP_CLIENT_DEFAULT_NAME.equals(mNetworkActorName)) {
                return null;
            }

            Network network = mNetwork.cloneNetwork(config);
            // getAndIncrement is atomic, so clones made at the same time still get different
            // names.
            String actorName = XL_OKHTTP_CLIENT_BASE_NAME + mClientIdGenerator.getAndIncrement();
            synchronized (mCustomizationNetwrokActors) {
                mCustomizationNetwrokActors.put(actorName, new NetworkActor(actorName, network));
            }

            // Reads the actor back through the map under the lock. It returns null only if the
            // name was destroyed in between.
            return getNetworkActor(actorName);
        }

        private void init(Config config) {

            // Ignored on clones, so a clone's Network is configured only through cloneNetwork.
            if (!XL_OKHTTP_CLIENT_DEFAULT_NAME.equals(mNetworkActorName)) {
                return;
            }

            if (mNetwork != null) {
                mNetwork.init(config);
            }
        }

        /**
         * 取消请求
         *
         * @param clientId 取消操作对应id
         */
        public void cancelRequest(long clientId) {

            // clientId is the value returned by sendRequest.
            mNetwork.cancelRequest(clientId);
        }

        /**
         * 清理无效链接
         */
        public void clearInvalidConnections() {
            if (mNetwork != null) {
                mNetwork.clearInvalidConnections();
            }
        }

        /**
         * 构建文件请求
         *
         * @param file 文件
         * @return 文件builder
         */
        public FileBuilder file(File file) {
            // The builder gets only the file; nothing here ties it to this actor.
            return new FileBuilder(file);
        }

        /**
         * 构建Get Http请求
         *
         * @return get请求构造Builder
         */
        public GetBuilder get() {
            return new GetBuilder();
        }

        /**
         * 获取NetworkActor名字
         *
         * @return NetworkActor名字
         */
        public String getName() {
            return mNetworkActorName;
        }

        /**
         * 同步执行网络请求操作，并解析获取数据
         *
         * @param request 网络请求
         * @param <T>     期望返回数据类型
         * @return 请求结果
         * @throws NetworkException 包含网络请求或者解析时错误信息
         */
        public <T> Response<T> performRequest(Request<T> request) throws NetworkException {

            // Blocks the calling thread. Unlike sendRequest, the response is parsed whatever its
            // status code.
            NetworkResponse response = mNetwork.performRequest(request);
            T secondResponse = request.parseNetworkResponse(response);
            return new Response<T>(secondResponse);
        }

        /**
         * 构建POST请求
         *
         * @return POST请求构造Builder
         */
        public PostBuilder post() {
            return new PostBuilder();
        }

        /**
         * 异步发送网络请求操作，并将获取结果或错误信息回调回应用层
         *
         * @param request 网络请求
         */
        public long sendRequest(final Request request) {

            long requestId = mNetwork.sendRequest(request, new NetCallback() {
                @Override
                public void onError(NetworkException e) {
                    // Network errors are passed on unchanged to the main thread.
                    mResponseDelivery.postError(request, e);
                }

                @Override
                public void onResponse(NetworkResponse response) {

                    int code = response.getStatusCode();
                    // Only exactly 200 is parsed. For example, a 204 becomes an OkHttpException
                    // with message "HTTP/204" and code 204.
                    if (code == 200) {
                        Object secondResponse = request.parseNetworkResponse(response);
                        mResponseDelivery.postResponse(request, new Response(secondResponse));

                    } else {
                        final OkHttpException error = new OkHttpException(new Throwable("HTTP/" + code), code);
                        mResponseDelivery.postError(request, error);
                    }
                }
            });
            // Pass this id to cancelRequest to abort the call.
            return requestId;
        }
    }

    /**
     * OKHttpClient配置类
     */
    public static class Config {
        /**
         * The three timeouts default to 10, in whatever unit the Network reading them applies.
         */
        protected long connectTimeout = 10;
        protected long readTimeout = 10;
        protected long writeTimeout = 10;
        protected int retryCount = 1;
        protected List<Interceptor> interceptors = new ArrayList<Interceptor>();
        protected List<Interceptor> networkInterceptors = new ArrayList<Interceptor>();
        protected javax.net.ssl.HostnameVerifier hostnameVerifier;
        /**
         * defaultConfig replaces this value with the versioned agent string.
         */
        protected String userAgent = XL_OKHTTP_CLIENT_DEFAULT_UA;

        /**
         * 复制配置对象
         */
        private Config copy() {
            // The interceptor lists are copied into the new object's own lists, so adding to the
            // copy leaves the source unchanged. The Interceptor objects themselves are shared.
            Config target = new Config();

            target.connectTimeout = connectTimeout;
            target.readTimeout = readTimeout;
            target.writeTimeout = writeTimeout;
            target.retryCount = retryCount;
            target.userAgent = userAgent;

            // The fields are protected and not final, so they may have been set to null. In that
            // case the copy keeps its empty list.
            if (interceptors != null) {
                target.interceptors.addAll(interceptors);
            }

            if (networkInterceptors != null) {
                target.networkInterceptors.addAll(networkInterceptors);
            }

            if (hostnameVerifier != null) {
                target.hostnameVerifier = hostnameVerifier;
            }

            return target;
        }

        /**
         * Connect Timeout
         *
         * @param connectTimeout Connect Timeout
         * @return Config
         */
        public Config connectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * HostnameVerifier
         *
         * @param hostnameVerifier HostnameVerifier
         * @return Config
         */
        public Config hostnameVerifier(javax.net.ssl.HostnameVerifier hostnameVerifier) {
            // A null argument is ignored, so a verifier once set cannot be cleared through this
            // method.
            if (hostnameVerifier != null) {
                this.hostnameVerifier = hostnameVerifier;
            }
            return this;
        }

        /**
         * Interceptors
         *
         * @param interceptor aa
         * @return Config
         */
        public Config interceptors(Interceptor interceptor) {
            // Each call appends one interceptor and keeps call order; null is skipped.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        /**
         * NetworkInterceptors
         *
         * @param interceptor aa
         * @return Config
         */
        public Config networkInterceptors(Interceptor interceptor) {
            if (interceptor != null) {
                networkInterceptors.add(interceptor);
            }
            return this;
        }

        /**
         * readTimeout
         *
         * @param readTimeout Read Timeout
         * @return Config
         */
        public Config readTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * retryCount
         *
         * @param retryCount 重连次数
         * @return Config
         */
        public Config retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * userAgent
         *
         * @param userAgent User-Agent
         * @return Config
         */
        public Config userAgent(String userAgent) {
            // A null or empty value is ignored, keeping the current agent.
            if (!TextUtils.isEmpty(userAgent)) {
                this.userAgent = userAgent;
            }
            return this;
        }

        /**
         * Write Timeout
         *
         * @param writeTimeout Write Timeout
         * @return Config
         */
        public Config writeTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
    }
}
