/*
 * Sends ad report HTTP requests through Volley and turns their results into RequestCallback calls.
 * Both nested request types are GET requests (Volley method 0). ReportResponseListener and
 * ReportErrorListener adapt Volley's success and error callbacks onto one RequestCallback. send
 * fixes the caching and retry settings before it queues a request on the shared NetRequestManager.
 */
package com.cyvolio.downloadprovider.ad.common.report;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.androidutil.DeviceInfo;
import com.cyvolio.common.net.NetErrorInfo;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;
import com.cyvolio.common.net.volley.BaseRequest;
import com.cyvolio.common.net.error.NetErrorParser;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class ReportRequestSender {
   /**
    * Shared send path for report requests: turns caching off and sets a short retry policy, then queues
    * the request on the shared request manager.
    */
   public static void send(Request request) {
      // With caching off, a repeated report URL goes to the network each time instead of being
      // answered from Volley's cache.
      request.setShouldCache(false);
      // The policy has a 5000 ms timeout, one retry and a backoff multiplier of 1.0. Volley grows
      // the timeout by timeout times multiplier, so the single retry waits up to 10000 ms.
      request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
      NetRequestManager.getInstance().addRequest(request);
   }

   /**
    * Its header map starts empty and getHeaders returns that same mutable map on every call, so
    * entries put into it persist for the request's lifetime.
    */
   public static final class ApiReportRequest extends BaseRequest {
      private final HashMap<String, String> headers = new HashMap<>();

      public ApiReportRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
         super(0, url, listener, errorListener);
      }

      @Override
      public final Map<String, String> getHeaders() throws AuthFailureError {
         return this.headers;
      }
   }

   public static final class ReportErrorListener implements Response.ErrorListener {
      private RequestCallback<String> callback;

      public ReportErrorListener(RequestCallback<String> callback) {
         this.callback = callback;
      }

      @Override
      public final void onErrorResponse(VolleyError error) {
         // The VolleyError is parsed into a generic NetErrorInfo first, then mapped through
         // AdErrorInfo, so the callback sees ad-specific codes and messages.
         NetErrorInfo errorInfo = NetErrorParser.parse(error);
         AdErrorInfo adError = AdErrorInfo.from(errorInfo.errorCode, errorInfo.errorMessage);
         this.callback.onFailure(adError.errorCode, adError.errorMessage);
      }
   }

   public static final class ReportResponseListener implements Response.Listener {
      private RequestCallback<String> callback;

      public ReportResponseListener(RequestCallback<String> callback) {
         this.callback = callback;
      }

      @Override
      public final void onResponse(Object response) {
         // The raw Listener type means the body arrives as Object. The cast assumes the request
         // delivers a String, as UserAgentStringRequest does.
         String body = (String)response;
         this.callback.onSuccess(body);
      }
   }

   public static final class UserAgentStringRequest extends ThunderServerRequest<String> {
      public UserAgentStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
         super(0, url, listener, errorListener);
      }

      @Override
      public final Response<String> parseNetworkResponse(NetworkResponse response) {
         String parsed;
         try {
            // Decodes with the charset named in the Content-Type header; Volley's parseCharset
            // falls back to ISO-8859-1 when none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
         } catch (UnsupportedEncodingException e) {
            // If the named charset is unsupported, the bytes are decoded with the platform default
            // charset instead of failing the response.
            parsed = new String(response.data);
         }

         return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
      }

      @Override
      public final Map<String, String> getHeaders() throws AuthFailureError {
         // The parent's headers are kept and User-Agent is added to them; a null map from the
         // parent is replaced by a new one so the put cannot fail.
         Map<String, String> map = super.getHeaders();
         if (map == null) {
            map = new HashMap<>();
         }

         map.put("User-Agent", DeviceInfo.getUserAgent());
         return map;
      }
   }
}
