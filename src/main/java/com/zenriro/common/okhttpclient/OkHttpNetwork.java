/*
 * Turns the app's Request objects into OkHttp requests and runs them, either queued with a
 * NetCallback through sendRequest or blocking through performRequest. Both paths return a
 * NetworkResponse holding the status, the headers and either the whole body or, for a FileRequst,
 * its open source. init builds the shared client from a NetManager.Config, including an in-memory
 * cookie jar keyed by cookie domain, and cloneNetwork derives a new instance from that client.
 * Every built request gets a numeric tag from a process-wide counter; sendRequest returns it and
 * cancelRequest looks it up in the client's dispatcher. I/O failures on both paths become the same
 * NetworkException subclasses.
 */
package com.zenriro.common.okhttpclient;

import android.text.TextUtils;

import com.cyvolio.common.net.HostRedirect;
import com.zenriro.common.base.XLLog;
import com.zenriro.common.okhttpclient.config.LoggingInterceptor;
import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.exception.okexception.OkConnectException;
import com.zenriro.common.okhttpclient.exception.okexception.OkNoRouteToHostException;
import com.zenriro.common.okhttpclient.exception.okexception.OkPortUnreachableException;
import com.zenriro.common.okhttpclient.exception.okexception.OkSSLException;
import com.zenriro.common.okhttpclient.exception.okexception.OkSocketException;
import com.zenriro.common.okhttpclient.exception.okexception.OkSocketTimeoutException;
import com.zenriro.common.okhttpclient.exception.okexception.OkUnknownHostException;
import com.zenriro.common.okhttpclient.request.FileRequst;
import com.zenriro.common.okhttpclient.request.MultipartRequest;
import com.zenriro.common.okhttpclient.request.PurgeJSONRequest;
import com.zenriro.common.okhttpclient.request.RawDataRequest;
import com.zenriro.common.okhttpclient.request.Request;
import com.zenriro.common.okhttpclient.util.LogcatUtil;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * Sends requests through one OkHttpClient; init replaces that client and a FileRequst with a
 * progress listener is sent on a copy of it, so calls already queued keep the client they started on.
 */
public class OkHttpNetwork implements Network {
	static final String TAG = OkHttpNetwork.class.getSimpleName();
	/**
	 * Null after the no-argument constructor until init runs; init and the protected constructor
	 * assign it, and clientFor, cancelRequest and cloneNetwork all start from it.
	 */
	private OkHttpClient mHttpClient;

	/**
	 * Sent as the User-Agent header on every request unless a request header of the same name
	 * replaces it; a null or empty value means no User-Agent header is set here.
	 */
	private String mUserAgent = "xl-mobile-android-default-ua";

	/**
	 * Used by cloneNetwork: the builder already carries the settings of the client it came from,
	 * and userAgent is stored as given, even when null.
	 */
	protected OkHttpNetwork(OkHttpClient.Builder builder, String userAgent) {
		this.mHttpClient = builder.build();
		this.mUserAgent = userAgent;
	}

	@Override
	public void init(NetManager.Config config) {
		// A fresh builder, so nothing from the previous client carries over; with a null config
		// OkHttp's default timeouts apply and mUserAgent keeps its current value.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (config != null) {
			builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
			builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
			builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
			mUserAgent = config.userAgent;
		}
		// Application interceptors run in the order added, so the config's interceptors see each
		// request before the LoggingInterceptor added next, and network interceptors run after
		// both.
		if (config != null && config.interceptors != null) {
			for (Interceptor s : config.interceptors) {
				if (s != null) {
					builder.addInterceptor(s);
				}
			}
		}

		// add logging interceptor by default

		builder.addInterceptor(new LoggingInterceptor());

		if (config != null && config.networkInterceptors != null) {
			for (Interceptor n : config.networkInterceptors) {
				if (n != null) {
					builder.addNetworkInterceptor(n);
				}
			}
		}
		// Lets OkHttp retry a request once it hits a connection failure, in addition to whatever
		// the interceptors do.
		builder.retryOnConnectionFailure(true);
		if (config != null && config.hostnameVerifier != null) {
			builder.hostnameVerifier(config.hostnameVerifier);
		}
		builder.cookieJar(new CookieJar() {

			// Holds each saved cookie list under the domain of its first cookie; a later response
			// for the same domain replaces that whole list rather than merging with it. Each init
			// builds a new jar, so calling init drops every stored cookie.
			private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

			@Override
			public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
				String host = httpUrl.host();
				LogcatUtil.d(TAG, "saveFromResponse host=" + host, null);
				// A null or empty list stores nothing, so cookies saved earlier for that domain
				// stay in place.
				if (!TextUtils.isEmpty(host) && list != null && !list.isEmpty()) {
					Cookie cookie = list.get(0);
					if (cookie != null) {
						String domain = cookie.domain();
						LogcatUtil.d(TAG, "domain=" + domain, null);
						cookieStore.put(domain, list);
					}
				}
			}

			@Override
			public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
				String host = httpUrl.host();
				LogcatUtil.d(TAG, "loadForRequest host=" + host, null);
				// Returns the unexpired cookies fitting the request's scheme and path from the list of
				// the first key that domain-matches the host; HashMap order is
				// unspecified, so when two stored domains both match, which one wins is not fixed.
				if (!TextUtils.isEmpty(host) && !cookieStore.isEmpty()) {
					for (String key : cookieStore.keySet()) {
						if (key == null) {
							continue;
						}

						if (domainMatches(host, key)) {
							LogcatUtil.d(TAG, "loadForRequest key=" + key, null);

							List<Cookie> list = cookieStore.get(key);
							LogcatUtil.d(TAG, "loadForRequest cookies=" + list.size(), null);
							if (list != null) {
								List<Cookie> matched = new ArrayList<Cookie>();
								long now = System.currentTimeMillis();
								for (Cookie c : list) {
									// Drops expired cookies, secure cookies on plain http, and
									// cookies whose path does not cover the request path; the
									// stored list itself is left unpruned.
									if (c != null && c.expiresAt() > now && (!c.secure() || httpUrl.isHttps())
											&& pathMatches(httpUrl, c.path())) {
										matched.add(c);
									}
								}
								return matched;
							} else {
								return new ArrayList<Cookie>();
							}
						}
					}
				}
				return new ArrayList<Cookie>();
			}
		});
		mHttpClient = builder.build();
	}

	/**
	 * Case-insensitive domain match with one leading dot removed: ".example.com" matches host
	 * "example.com" and "a.example.com" but not "badexample.com", because a suffix match has to
	 * start at a dot.
	 */
	private static boolean domainMatches(String host, String domain) {
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		if (d.isEmpty()) {
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		d = d.toLowerCase(Locale.US);
		return h.equals(d) || h.endsWith("." + d);
	}

	private static boolean pathMatches(HttpUrl url, String path) {
		String urlPath = url.encodedPath();
		if (urlPath.equals(path)) {
			return true;
		}
		// Prefix match that must end on a path boundary: cookie path "/api" matches "/api/v1",
		// where the next char is '/', but not "/apix"; "/api/" matches any path it prefixes.
		// startsWith is tested first, so charAt never reads past the URL path.
		return urlPath.startsWith(path) && (path.endsWith("/") || urlPath.charAt(path.length()) == '/');
	}

	/**
	 * Only a POST (method 1) FileRequst with a progress listener gets its own client. newBuilder
	 * shares the original's connection pool and dispatcher, so cancelRequest still finds that
	 * call. The extra interceptor is added last, so it wraps the body before the response passes
	 * back out through the interceptors added earlier.
	 */
	private OkHttpClient clientFor(Request<?> request) {
		if (request.getMethod() != 1 || !(request instanceof FileRequst)
				|| ((FileRequst) request).getProgressResponseListener() == null) {
			return mHttpClient;
		}
		final FileRequst fileRequest = (FileRequst) request;
		return mHttpClient.newBuilder().addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());
				Response.Builder responseBuilder = originalResponse.newBuilder();
				responseBuilder.body(new ProgressResponseBody(originalResponse.body(), fileRequest
						.getProgressResponseListener()));
				return responseBuilder.build();
			}
		}).build();
	}

	/**
	 * Leaves the client null, so init has to run before any request, cancel or clone.
	 */
	public OkHttpNetwork() {

	}

	@Override
	public Network cloneNetwork(NetManager.Config config) {
		// Starts from the current client's settings, so its interceptors, cookie jar, connection
		// pool and dispatcher carry over, and the config's interceptors are appended after them.
		OkHttpClient.Builder cloneBuilder = mHttpClient.newBuilder();
		// Unlike init, a null config here yields the literal default agent rather than this
		// instance's agent.
		String userAgent = "xl-mobile-android-default-ua";
		if (config != null) {
			userAgent = config.userAgent;
		}
		if (config != null) {
			cloneBuilder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
			cloneBuilder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
			cloneBuilder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
		}

		if (config != null && config.interceptors != null) {
			for (Interceptor s : config.interceptors) {
				if (s != null) {
					cloneBuilder.addInterceptor(s);
				}
			}
		}

		if (config != null && config.networkInterceptors != null) {
			for (Interceptor n : config.networkInterceptors) {
				if (n != null) {
					cloneBuilder.addNetworkInterceptor(n);
				}
			}
		}

		cloneBuilder.retryOnConnectionFailure(true);
		if (config != null && config.hostnameVerifier != null) {
			cloneBuilder.hostnameVerifier(config.hostnameVerifier);
		}
		return new OkHttpNetwork(cloneBuilder, userAgent);
	}

	/**
	 * Static, so tags are unique across this instance and every clone in the process; the first
	 * tag handed out is 100001 and each request takes the next one.
	 */
	private static final AtomicLong mIdGenerator = new AtomicLong(100001L);

	private okhttp3.Request createOkHttpRequest(Request<?> request) throws Exception {
		HttpUrl parseUrl = null;
		okhttp3.Request okRequest = null;
		// The one place this client's URLs leave: pointed at the stand-in server when the setting is on.
		String finalUrl = HostRedirect.apply(request.getUrl());
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(finalUrl);
		if (!TextUtils.isEmpty(mUserAgent)) {
			// Set before the request's own headers are applied; builder.header replaces, so a
			// "User-Agent" entry in getHeaders() wins over this one.
			builder.header("User-Agent", mUserAgent);
		}
		// GET
		if (request.getMethod() == 0) {
			HttpUrl httpUrl = HttpUrl.parse(finalUrl);
			HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

			// 添加请求参数
			Map<String, String> params = request.getParams();
			// Parameters are appended to the redirected URL after any query it already has;
			// addQueryParameter percent-encodes them, and a null value adds the name with no '='.
			if (params != null) {
				Set<String> keys = params.keySet();
				for (String key : keys) {
					if (key == null) {
						continue;
					}
					String value = params.get(key);
					if (key == null) {
						throw new NullPointerException("name == null");
					}
					httpBuilder.addQueryParameter(key, value);
				}
			}

			parseUrl = httpBuilder.build();

			// Replaces the URL set earlier with the one that carries the added query.
			builder.url(parseUrl);
		// POST
		} else if (request.getMethod() == 1) {
			// Exactly one branch runs for each POST. The FileRequst branch sets no body, so such a
			// request keeps the builder's default GET method.
			if (request instanceof PurgeJSONRequest) {
				PurgeJSONRequest<?> mRequst = (PurgeJSONRequest<?>) request;

				// set post data
				String purgeJSON = mRequst.getPurgeJSON();
				// The JSON string is sent as it is under the request's media type; when
				// MediaType.parse cannot read the type it returns null, and the body then has no
				// Content-Type.
				RequestBody body = RequestBody.create(MediaType.parse(mRequst.getMediaType()), purgeJSON);
				builder.method("POST", body);
			} else if (request instanceof MultipartRequest) {
				MultipartRequest<?> mRequst = (MultipartRequest<?>) request;
				// Form fields go first, then one part per non-empty path. Every file shares the
				// request's single media type and is named by its file name.
				MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				Map<String, String> params = mRequst.getParams();
				if (params != null) {
					Set<String> keys = params.keySet();
					for (String key : keys) {
						String value = params.get(key);
						multipartBuilder.addFormDataPart(key, value);
					}
				}
				Map<String, List<String>> filePaths = mRequst.getFilePaths();
				MediaType fileType = MediaType.parse(mRequst.getMediaType());
				if (filePaths != null && !filePaths.isEmpty()) {
					Set<String> keys = filePaths.keySet();
					for (String key : keys) {
						List<String> lists = filePaths.get(key);
						for (String path : lists) {
							if (!TextUtils.isEmpty(path)) {
								File file = new File(path);
								multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(fileType, file));
							}
						}
					}
				}
				RequestBody body = multipartBuilder.build();
				// The progress wrapper goes around the finished multipart body, so its percentage
				// counts boundaries and form fields as well as file bytes.
				if (mRequst.getProgressListener() != null) {
					body = new ProgressRequestBody(body, mRequst.getProgressListener());
				}
				builder.method("POST", body);
			} else if (request instanceof FileRequst) {
				// Progress on a file download is reported by a copy of the client made for this
				// call alone in clientFor, so the shared client keeps its interceptors.
			} else if (request instanceof RawDataRequest) {
				RawDataRequest mRequst = (RawDataRequest) request;
				// The raw bytes go out unchanged under the request's media type.
				RequestBody body = RequestBody.create(MediaType.parse(mRequst.getMediaType()), mRequst.getRawData());
				builder.method("POST", body);
			} else {
				// Any other request type is sent url-encoded; FormBody.Builder.add throws on a
				// null name or value, and sendRequest reports that through onError.
				FormBody.Builder formEncodingBuilder = new FormBody.Builder();
				Map<String, String> params = request.getParams();
				if (params != null) {
					Set<String> keys = params.keySet();
					for (String key : keys) {
						String value = params.get(key);
						formEncodingBuilder.add(key, value);
					}
				}
				FormBody body = formEncodingBuilder.build();
				builder.method("POST", body);
			}
		} else {
			// Any method code other than 0 or 1 ends here; sendRequest turns the exception into
			// onError with tag -1, and performRequest turns it into a NetworkException.
			throw new IllegalArgumentException("暂不支持:" + request.getMethod() + "方式请求");
		}

		// 添加Header参数
		Map<String, String> headers = request.getHeaders();
		if (headers != null) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				String value = headers.get(key);
				builder.header(key, value);
			}
		}
		// 设置请求ID，方便后续取消请求
		builder.tag(mIdGenerator.getAndIncrement());
		// The tag was stored as a Long, so the cast in sendRequest and the equals check in
		// cancelRequest both hold.
		okRequest = builder.build();
		return okRequest;
	}

	@Override
	public long sendRequest(final Request<?> request, final NetCallback callback) {
		// Stays -1 when building or enqueuing throws, and cancelRequest ignores negative tags.
		long tag = -1;
		try {
			final okhttp3.Request okRequest = createOkHttpRequest(request);
			// enqueue returns at once; the callbacks below run later on OkHttp's dispatcher
			// threads, not on the caller's thread.
			clientFor(request).newCall(okRequest).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					LogcatUtil.e(TAG, "Send request failure:" + call.request().url(), e);
					NetworkException excep;
					// Order matters: NoRouteToHost, Connect and PortUnreachable exceptions are
					// subclasses of SocketException and must be tested before it, or all three
					// would map to OkSocketException.
					if (e instanceof NoRouteToHostException) {
						excep = new OkNoRouteToHostException(e);
					} else if (e instanceof ConnectException) {
						excep = new OkConnectException(e);
					} else if (e instanceof PortUnreachableException) {
						excep = new OkPortUnreachableException(e);
					} else if (e instanceof SocketException) {
						excep = new OkSocketException(e);
					} else if (e instanceof SSLException) {
						excep = new OkSSLException(e);
					} else if (e instanceof SocketTimeoutException) {
						excep = new OkSocketTimeoutException(e);
					} else if (e instanceof UnknownHostException) {
						excep = new OkUnknownHostException(e);
					} else {
						excep = new NetworkException(e);
					}
					callback.onError(excep);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						NetworkResponse networkResponse = createNetworkResponse(request, response);
						LogcatUtil.i(TAG, "Send request success:" + call.request().url(), null);
						// Body logging is skipped for file responses, whose body is a stream that
						// is not read here; in debug mode any other body is decoded with the
						// platform charset and logged in full.
						if (!(request instanceof FileRequst) && XLLog.getDebugMode()) {
							byte[] resposneByte = networkResponse.getDataByte();
							StringBuffer sb = new StringBuffer();
							sb.append("Body:");
							if (null != resposneByte && resposneByte.length > 0) {
								String bytesString = new String(resposneByte);
								sb.append(bytesString);
							}
							LogcatUtil.d(TAG, "response = " + sb.toString());
						}
						callback.onResponse(networkResponse);
					} catch (Exception e) {
						// Covers failures reading the body and also exceptions thrown by
						// callback.onResponse itself, so a callback that throws also receives
						// onError.
						callback.onError(new NetworkException(e));
					}
				}
			});
			tag = (Long) okRequest.tag();
		} catch (Exception e) {
			LogcatUtil.e(TAG, "Send request error:" + request.getUrl(), e);
			callback.onError(new NetworkException(e));
			tag = -1;
		}
		return tag;
	}

	public NetworkResponse createNetworkResponse(Request<?> request, Response response) throws IOException {
		// Keeps one value per header name: response.header returns the last value, so a repeated
		// header such as Set-Cookie keeps only its final occurrence.
		int statueCode = response.code();
		Map<String, String> headers = new HashMap<String, String>();
		for (String name : response.headers().names()) {
			headers.put(name, response.header(name, null));
		}

		NetworkResponse networkResponse;
		if (request instanceof FileRequst) {
			// A FileRequst's body is not read here; its open source is passed on, so reading and
			// closing it is left to whoever holds the NetworkResponse.
			BufferedSource source = response.body().source();
			networkResponse = new NetworkResponse(statueCode, source);
		} else {
			// bytes() reads the whole body into memory and closes it.
			byte[] result = response.body().bytes();
			networkResponse = new NetworkResponse(statueCode, result);
		}
		networkResponse.setHeaders(headers);
		return networkResponse;
	}

	@Override
	public void cancelRequest(long tag) {
		if (tag < 0) {
			return;
		}
		// Cancel the request
		Long tag2 = Long.valueOf(tag);
		// Scans both the waiting queue and the running calls of this client's dispatcher,
		// cancelling each call whose tag equals the given one.
		for (Call call : mHttpClient.dispatcher().queuedCalls()) {
			if (tag2.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : mHttpClient.dispatcher().runningCalls()) {
			if (tag2.equals(call.request().tag())) {
				call.cancel();
			}
		}

	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws NetworkException {
		try {
			okhttp3.Request okRequest;
			okRequest = createOkHttpRequest(request);
			// execute blocks until the response headers arrive, and Android rejects network I/O on
			// the main thread, so callers must be on a worker thread.
			return createNetworkResponse(request, clientFor(request).newCall(okRequest).execute());
		} catch (NoRouteToHostException e) {
			// The catch order mirrors onFailure, with the SocketException subclasses caught ahead
			// of SocketException itself.
			throw new OkNoRouteToHostException(e);
		} catch (ConnectException e) {
			throw new OkConnectException(e);
		} catch (PortUnreachableException e) {
			throw new OkPortUnreachableException(e);
		} catch (SocketException e) {
			throw new OkSocketException(e);
		} catch (SSLException e) {
			throw new OkSSLException(e);
		} catch (SocketTimeoutException e) {
			throw new OkSocketTimeoutException(e);
		} catch (UnknownHostException e) {
			throw new OkUnknownHostException(e);
		} catch (Exception e) {
			// Everything else, including an unsupported method code or a URL the builder rejects,
			// becomes a plain NetworkException.
			throw new NetworkException(e);
		}
	}

	@Override
	public void clearInvalidConnections() {
		// Null when only the no-argument constructor has run.
		if (mHttpClient == null) {
			return;
		}
		// Idle connections (no stream on them) are taken out of the pool and closed; busy ones stay.
		mHttpClient.connectionPool().evictAll();
	}
}
