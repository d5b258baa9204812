package com.cyvolio.downloadprovider.download.privatespace;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

/**
 * POST to the private-space auth server's verify or update command, with the signed form of PrivateSpaceAuth.buildParams.
 */
final class VerifyRequest extends PrivateSpaceAuth.Utf8StringRequest {
    private final String password;

    VerifyRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, String password) {
        super(url, listener, errorListener, (byte) 0);
        this.password = password;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return PrivateSpaceAuth.buildParams(password);
    }
}
