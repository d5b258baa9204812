/*
 * Picks one of two HTTP request backends and hands out a cached instance of it, or fetches a URL
 * as an InputStream through the matching lower-level client. Each entry point first calls
 * configRequestWay, which rewrites the shared static useHttpClient flag from requestWay and the
 * device API level. The caller then branches on that flag. Parameter lists are converted to Apache
 * pairs for the HttpClient path, or to a Bundle for the OkHttp path.
 */
package com.michael.corelib.internet.core;

import android.content.Context;
import android.os.Bundle;

import com.michael.corelib.internet.NameValuePair;
import com.michael.corelib.internet.core.impl.BeanRequestDefaultImplInternal;
import com.michael.corelib.internet.core.impl2.BeanRequestImplInternal;
import com.michael.corelib.internet.core.impl2.OkhttpImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BeanRequestFactory {
	/**
	 * Holds the instance most recently returned by createBeanRequestInterface. The two fields
	 * below cache one instance per backend, so switching back reuses the earlier one instead of
	 * building it again.
	 */
	private static BeanRequestInterface mClient;
	private static BeanRequestInterface mHttpClient;
	private static BeanRequestInterface mUrlCient;
	private static boolean useHttpClient;

	/**
	 * build如果 < Build.VERSION_CODES.P，使用了BeanRequestDefaultImplInternal <br>
	 * 但是在大于等于28的机型中（安卓9），使用了BeanRequestImplInternal <br>
	 * 
	 * @param requestWay 如果为0，默认为: build<API 28，强制使用BeanRequestDefaultImplInternal<br>
	 *                   build>=API 28，使用BeanRequestImplInternal<br>
	 *                   如果为1，使用BeanRequestDefaultImplInternal；其他值使用BeanRequestImplInternal
	 */
	public static void configRequestWay(int requestWay) {
		// This local shadows the static field, which is written only once, at the end. Example:
		// requestWay 0 on API 30 stays false, so the BeanRequestImplInternal path is chosen;
		// requestWay 1 forces true on any API level.
		boolean useHttpClient = false;
		if (requestWay == 0) {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
				useHttpClient = true;
			}
		} else if (requestWay == 1) {
			useHttpClient = true;
		}
		BeanRequestFactory.useHttpClient = useHttpClient;
	}

	public static BeanRequestInterface createBeanRequestInterface(Context context) {
		return createBeanRequestInterface(context, 0);
	}

	/**
	 * 按requestWay选择请求实现，并缓存对应的实例 <br>
	 * 
	 * @param requestWay 如果为0，默认为: build <API 28，强制使用BeanRequestDefaultImplInternal<br>
	 *                   build >= API 28，使用BeanRequestImplInternal
	 */
	public static synchronized BeanRequestInterface createBeanRequestInterface(Context context, int requestWay) {
		// Every call reapplies requestWay, so the one-argument overload resets the selection to
		// the API-level default.
		configRequestWay(requestWay);
		if (useHttpClient) {
			if (mHttpClient == null) {
				mHttpClient = BeanRequestDefaultImplInternal.getInstance(context);
			}
			mClient = mHttpClient;
		} else {
			if (mUrlCient == null) {
				mUrlCient = BeanRequestImplInternal.getInstance(context);
			}
			mClient = mUrlCient;
		}
		return mClient;
	}

	public static InputStream requestInputstreamResource(Context context, int requestWay, String url, List<NameValuePair> params)
			throws NetWorkException {
		InputStream resource = null;
		// A null context returns null instead of throwing.
		if (context == null) {
			return resource;
		}
		Context appContext = context.getApplicationContext();
		configRequestWay(requestWay);
		if (useHttpClient) {
			HttpClientInterface httpClient = HttpClientFactory.createHttpClientInterface(appContext);
			if (httpClient != null) {
				resource = httpClient.getInputStreamResource(url, "GET", null,
					toApachePair(params), null);
			}
		} else {
			OkhttpImpl req = new OkhttpImpl(appContext);
			Class<InputStream> cls = InputStream.class;
			resource = req.requestResource(cls, url, "GET", toBundle(params), null, null, null, false);
		}
		return resource;
	}

	public static List<org.apache.http.NameValuePair> toApachePair(List<NameValuePair> params) {
		// Null stays null, so callers can pass no parameters.
		if (params == null) {
			return null;
		}
		List<org.apache.http.NameValuePair> pairs = new ArrayList<org.apache.http.NameValuePair>();
		for (NameValuePair p : params) {
			BasicNameValuePair pair = new BasicNameValuePair(p.getName(), p.getValue());
			pairs.add(pair);
		}
		return pairs;
	}

	public static Bundle toBundle(List<NameValuePair> params) {
		if (params == null) {
			return null;
		}
		Bundle bundle = new Bundle();
		for (NameValuePair p : params) {
			// Duplicate names collapse here and the last value wins, while toApachePair keeps
			// every pair.
			bundle.putString(p.getName(), p.getValue());
		}
		return bundle;
	}
}
