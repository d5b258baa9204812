/*
 * Performs one HTTP request described by a RequestBase and turns the response body into that
 * request's result type. request checks connectivity and the request entity, then takes the target
 * URL and HTTP method out of the basic params bundle. It passes the remaining params and headers
 * to HttpClientInternalImpl2, logs the reply and either returns the raw string or parses it with
 * JsonUtils. One instance, reached through getInstance, holds the single client that every request
 * goes through, and all logging runs only when CoreConfig.DEBUG is set.
 */
package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.internet.NetworkLog;
import com.michael.corelib.internet.core.BeanRequestInterface;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.NetworkResponse;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.RequestEntity;
import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.util.JsonParseException;
import com.michael.corelib.internet.core.util.JsonUtils;

import java.util.Iterator;

public class BeanRequestImplInternal implements BeanRequestInterface {
	
	/**
	 * Created once in the private constructor and used by every request for the connectivity check
	 * and the actual transfer.
	 */
	private HttpClientInternalImpl2 mHttpClientImpl;
	public static final String UTF_8 = "UTF-8";
	/**
	 * key of the called method (the target url) in the basic params of a request
	 * passed to {@link #request(RequestBase requestBase)}.
	 */	
	private final static String  KEY_METHOD = "method";
	
	/**
	 * do a http request via {@link #request(RequestBase requestBase)} method, 
	 * it's also specify sub method name , will called method is {method}/{methodExt} 
	 */	
	private final static String  KEY_METHOD_EXT = "methodExt";
	
	/**
	 * do a http request via {@link #request(RequestBase requestBase)} method, 
	 * it's specify http method, and only support Get or Post
	 */	
	private final static String  KEY_HTTP_METHOD = "httpMethod";
	
	/**
	 * Lazily created by getInstance and guarded by lockObject, so the Context given on the first
	 * call is the only one the client ever receives.
	 */
	private static BeanRequestImplInternal mInstance;
	
	private static Object lockObject = new Object();
	private BeanRequestImplInternal(Context context) {
		mHttpClientImpl = new HttpClientInternalImpl2(context);
	}

	/**
	 * Writes the request's params, HTTP method, headers and custom HTTP settings to the debug log;
	 * the method, header and settings sections are written only when bundle is non-null.
	 */
	private <T> void dumpRequestInfo(RequestBase<T> requestBase, Bundle bundle, String httpMethod,
			Bundle headerBundle, String targetHost) {
		if (CoreConfig.DEBUG) {
			StringBuilder buffer = new StringBuilder();
			
			if (bundle != null) {
				Iterator<String> it = bundle.keySet().iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					buffer.append("|    ").append(key).append(" : ").append(bundle.get(key)).append("\n");
				}
				buffer.append("| HTTP Method = \n");
				buffer.append("|    httpMethod : ").append(httpMethod).append("\n");
				buffer.append("| header params = \n");
				it = headerBundle.keySet().iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					buffer.append("|    ").append(key).append(" : ").append(headerBundle.get(key)).append("\n");
				}
				
				buffer.append("| CustomHttpParams = \n");
				// When no custom HTTP params are set, the section heading is written with nothing
				// under it.
				if (requestBase.getCustomHttpParams() != null) {
					buffer.append("|    connection_timeout : ").append(requestBase.getCustomHttpParams().connection_timeout).append("\n");
					buffer.append("|    so_timeout : ").append(requestBase.getCustomHttpParams().so_timeout).append("\n");
					buffer.append("|    buffer_size : ").append(requestBase.getCustomHttpParams().buffer_size).append("\n");
					buffer.append("|    tcpNoDelay : ").append(requestBase.getCustomHttpParams().tcpNoDelay).append("\n");
					buffer.append("|    staleCheckingEnabled : ").append(requestBase.getCustomHttpParams().staleCheckingEnabled).append("\n");
				}
			}
			NetworkLog.LOGD( 
					   "\n\n//*****\n"
					 + "| [[request::" + requestBase + "]] \n"
					 + "| RestAPI URL = " + targetHost + "\n"
					 + "| Params is = \n" + buffer + " \n\\\\*****\n");
		}
	}

	/**
	 * Logs the raw response body framed by begin and end markers, printing a literal null when the
	 * body is null.
	 */
	private void dumpResponse(String requestTag, String response) {
		if (CoreConfig.DEBUG) {
			StringBuilder buffer = new StringBuilder(1024);
			buffer.append("\n\n//*****\n| ------------- begin response(URLConnectionImpl) ------------\n|\n");
			buffer.append("| [[Request::" + requestTag + "]] raw response string = ");
			NetworkLog.LOGD(buffer.toString());
			buffer.setLength(0);
			if (response != null) {
				try {
					buffer.append("| ").append(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				buffer.append("| null");
			// log the response in chunks of 1024 chars
			int off = 0;
			// Splits the body into 1024-char log calls; a 2500-char buffer logs [0,1024),
			// [1024,2048) and [2048,2500), then stops.
			while (off < buffer.length()) {
				int count = off + 1024;
				if (count < buffer.length())
					NetworkLog.LOGD(buffer.substring(off, count));
				else
					NetworkLog.LOGD(buffer.substring(off, buffer.length()));
				off += 1024;
				// off has already advanced, so count decides whether the chunk just logged was the
				// last one.
				if (count >= buffer.length())
					break;
			}
			buffer.setLength(0);
			NetworkLog.LOGD(buffer.append("|\n")
					.append("| ------------- end response ------------\n")
					.append("\\\\*****\n").toString());
		}
	}
	
	/**
	 * Used instead of dumpResponse when the request turns off response logging; it logs only the
	 * request's class name.
	 */
	private void dumpResponseSample(String requestTag) {
		if (CoreConfig.DEBUG) {
			StringBuilder buffer = new StringBuilder(1024);
			buffer.append("\n\n//*****\n| ------------- begin response(URLConnectionImpl) ------------\n|\n");
			buffer.append("| [[Request::" + requestTag + "]] SAMPLE response");
			buffer.append("|\n")
					.append("| ------------- end response ------------\n")
					.append("\\\\*****\n");
			NetworkLog.LOGD(buffer.toString());
		}
	}
	
	/**
	 * get the instance of {@link BeanRequestImplInternal}
	 * @param context , it must be the application context, in order to avoiding memory leak
	 */
	public static BeanRequestImplInternal getInstance(Context context){
		// Double-checked creation: the unlocked test skips the lock once the instance exists, and
		// the locked test stops two racing threads from each building one.
		if (null == mInstance) {
			synchronized (lockObject) {
				if (null == mInstance) {
					mInstance = new BeanRequestImplInternal(context);
				}				
			}			
		}
		
		return mInstance;
	}

	/**
	 * Always throws, carrying the response's status code, body and headers along with the cause.
	 */
	private void throwNetWorkException(HttpResponse httpResponse, Exception exception) throws NetWorkException{
		NetworkResponse networkResponse = new NetworkResponse(httpResponse.code, httpResponse.data, httpResponse.headers);
		String errMsg = "Connect to server error";
		throw new NetWorkException(errMsg, networkResponse, exception);
	}
	
	@Override
	public <T> T request(RequestBase<T> requestBase) throws NetWorkException {
		// Read only for the debug entry log.
		long startTm = System.currentTimeMillis();
		if (CoreConfig.DEBUG) {
			NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::request]] entry Internet request, current time = "
					+ startTm + "ms from 1970");
		}
		
		if (requestBase == null) {
			String error = "Request can't be NUll";
			// Each early failure uses its own code: -9 null request, -1 no network, -5 null
			// params, -7 no content type, -11 empty host and -2 null response.
			throw new NetWorkException(-9, error, null, null);			
		}
		
		NetworkResponse networkResponse = null;

		// check internet connection
		if (!mHttpClientImpl.isNetworkAvailable()) {
			String errMsg = "NetWork error, not wifi or mobile";
			throw new NetWorkException(-1, errMsg, null, null);
		}

		RequestEntity requestEntity = requestBase.getRequestEntity();
		Bundle mParams = requestEntity.getBasicParams();
		Bundle mHeaderParams = requestEntity.getHeaderParams();
		if (mParams == null) {
			String errMsg = "Params can't be Null";
			throw new NetWorkException(-5, errMsg, null, null);
		}

		// The routing keys are removed from the bundle, so the params passed to the client no
		// longer contain them.
		String targetHost = mParams.getString(KEY_METHOD);
		mParams.remove(KEY_METHOD);
		if (mParams.containsKey(KEY_METHOD_EXT)) {
			// For example, method "user" and methodExt "login" give the target "user/login".
			targetHost = targetHost + "/" + mParams.getString(KEY_METHOD_EXT);
			mParams.remove(KEY_METHOD_EXT);
		}

		String httpMethod = mParams.getString(KEY_HTTP_METHOD);
		mParams.remove(KEY_HTTP_METHOD);

		final String contentType = requestEntity.getContentType();
		if (contentType == null) {
			String errMsg = "Content type must be specified.";
			throw new NetWorkException(-7, errMsg, null, null);
		}

		// Runs before the host and method checks, so a request that is about to be rejected is
		// still logged.
		dumpRequestInfo(requestBase, mParams, httpMethod, mHeaderParams,
				targetHost);

		if (TextUtils.isEmpty(targetHost)) {
			String errMsg = "Target host must not be null.";
			throw new NetWorkException(-11, errMsg, null, null);
		}

		// The match is case-sensitive, so "post" or a missing httpMethod throws
		// IllegalArgumentException rather than NetWorkException.
		if (!"POST".equals(httpMethod) && !"GET".equals(httpMethod)) {
			throw new IllegalArgumentException(
					"Lib not support this http method : " + httpMethod);
		}
		
		String rawData = null;
		// The request's custom HTTP params, content type and URL-encoding flag are passed straight
		// through to the client.
		HttpResponse response = mHttpClientImpl.requestResource(HttpResponse.class, 
				targetHost, httpMethod, mHeaderParams, mParams, 
				requestBase.getCustomHttpParams(), contentType, requestBase.isShouldUrlEncodedParam());

		if (response != null) {
			rawData = response.data;
		}else{
			String errMsg = "Server response is null";
			throw new NetWorkException(-2, errMsg, null, null);
		}
		
		if (requestBase.getShowResponseLog()) {
			dumpResponse(requestBase.getClass().getName(), rawData);	
		}else{
			dumpResponseSample(requestBase.getClass().getName());
		}

		T object = null;
		// A response object whose body is null becomes a NetWorkException that keeps the status
		// code and headers for the caller.
		if(rawData == null ) {
			networkResponse = new NetworkResponse(response.code, response.data, response.headers);
			String errMsg = "Connect to server error";
			throw new NetWorkException(errMsg, networkResponse, null);
		}
		try {
			// A raw-string result returns the body unparsed, so nothing is attached as a
			// networkResponse.
			if (requestBase.isStringRawResponse()
					|| requestBase.getGenericType() == String.class) {			
				return (T)rawData;
			}
			
			object = JsonUtils.parse(rawData, requestBase.getGenericType());

			// Parsed results that extend ResponseBase receive the status code, raw body and
			// headers.
			if (object != null && object instanceof ResponseBase) {
				networkResponse = new NetworkResponse(response.code, rawData, response.headers);
				((ResponseBase)object).networkResponse = networkResponse;
			}else if (object == null){				
				// A null parse result becomes a JsonParseException, so the catch below reports it
				// the same way as a real parse failure.
				throw new JsonParseException("parse response fail");
			}
			
		} catch (JsonParseException jsone) {			
			// Rethrows the parse failure as a NetWorkException that holds the response details.
			throwNetWorkException(response, jsone);
		} catch (Exception e) {
			// Any other exception is only printed, and the method goes on to return whatever
			// object holds at that point, which is null if the failure came before the parse
			// finished.
			e.printStackTrace();
		}
		
		return object;
	}

}
