package com.cyvolio.downloadprovider.web.base.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page-specific handler of bridge calls, asked before the default handling; it returns true
 * when it took the call.
 */
public abstract class JsApiHandler {
    public abstract boolean handleMethod(MethodName methodName, JSONObject params, String callback) throws JSONException;
}
