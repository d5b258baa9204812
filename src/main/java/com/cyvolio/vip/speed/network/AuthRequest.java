/*
 * Adds common identification to every request. Client name and version, a timestamp in seconds and
 * a process-wide sequence number go in as query parameters, and Accept and a Basic Authorization
 * header are built from the current session. All of these values are read from
 * SpeedTaskManager.SessionHolder once, at construction, so a request built before a session change
 * keeps the old credentials.
 */
package com.cyvolio.vip.speed.network;

import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.util.Base64Encoder;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Describe : 封装请求参数和请求头信息
 */
public abstract class AuthRequest<T> extends ApiRequest<T> {
    /**
     * Shared by all instances; getAndIncrement gives the first request 0, the next 1, and so on.
     */
    private static final AtomicLong sequence = new AtomicLong();
    protected final String clientName;
    protected final String clientVersion;
    protected final long timestamp;
    protected final long sequenceNumber;

    protected AuthRequest(Object owner, RequestMethod method, String url) {
        super(method, url);
        this.owner = owner;
        this.clientName = SpeedTaskManager.SessionHolder.getInstance().taskListener.clientName;
        this.clientVersion = SpeedTaskManager.SessionHolder.getInstance().taskListener.clientVersion;
        // Milliseconds divided by 1000 with truncation, e.g. 12345678 ms becomes 12345. It is sent
        // as the r parameter and reused by EncryptedRequest when deriving its key.
        this.timestamp = System.currentTimeMillis() / 1000L;
        this.sequenceNumber = sequence.getAndIncrement();

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("client_name", clientName);
        extraParams.put("client_version", clientVersion);
        extraParams.put("r", String.valueOf(timestamp));
        extraParams.put("client_sequence", String.valueOf(sequenceNumber));

        // Entries added with addFormParam end up as HTTP headers in ApiRequest.applyFormParams.
        this.addQueryParams(extraParams)
                .addFormParam("Accept", "application/json; version=1.0");
        StringBuilder builder = new StringBuilder();
        //Authorization
        if (SpeedTaskManager.SessionHolder.getInstance().isSessionValid()) {
            builder.append(String.valueOf(SpeedTaskManager.SessionHolder.getInstance().getSessionId()))
                    .append(":")
                    .append(SpeedTaskManager.SessionHolder.getInstance().getSessionUrl())
                    .append(":")
                    .append("client:")
                    .append(SpeedTaskManager.SessionHolder.getInstance().taskListener.channel);
        } else {
            builder.append(String.valueOf(SpeedTaskManager.SessionHolder.getInstance().getSessionId()))
                    .append(":")
                    .append("-:")
                    .append("-:")
                    .append(SpeedTaskManager.SessionHolder.getInstance().taskListener.channel);
        }
        // The text is encoded as ISO-8859-1 bytes and then Base64. String.valueOf turns a null
        // encoder result into the text "null" instead of throwing.
        String base64 = Base64Encoder.encode(builder.toString().getBytes(Charset.forName("ISO-8859-1")));
        builder.setLength(0);
        this.addFormParam("Authorization", "Basic ".concat(String.valueOf(base64)));
    }

    @Override
    protected final void logResponse(String response) {
        new StringBuilder()
                .append(this)
                .append("response = ")
                .append(response);
    }
}
